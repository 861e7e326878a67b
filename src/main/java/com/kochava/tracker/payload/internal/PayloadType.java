package com.kochava.tracker.payload.internal;

/**
 * The kinds of payload the tracker builds, as checked by PayloadGate.
 */
public enum PayloadType
{
	Smartlink
}
