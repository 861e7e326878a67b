package com.kochava.tracker.consent;

import androidx.annotation.AnyThread;

/**
 * The identity the privacy controller holds consent for (PrivacyStore.setIdentity).
 */
@AnyThread
public final class Identity
{
}
