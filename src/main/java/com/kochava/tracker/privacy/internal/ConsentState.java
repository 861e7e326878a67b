package com.kochava.tracker.privacy.internal;

/**
 * The user's answer to the consent prompt, as held by PrivacyStore.
 */
public enum ConsentState
{
	NOT_ANSWERED,
	GRANTED,
	DECLINED
}
