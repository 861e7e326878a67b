/*
 * Singleton that builds Logger instances tagged with an SDK name and a class name, plus a static
 * helper that writes diagnostic messages at debug level.
 */
package com.kochava.tracker.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.Logger;

/**
 * Builds the tracker's class loggers.
 */
@AnyThread
public final class LogManager
{
	@NonNull
	private static final LogManager INSTANCE = new LogManager();

	private LogManager()
	{
	}

	@NonNull
	public static LogManager getInstance()
	{
		return INSTANCE;
	}

	@NonNull
	public Logger buildClassLogger(@NonNull final String sdkName, @NonNull final String className)
	{
		// Returns a new Logger on each call; Events builds one once and keeps it in a static
		// field.
		return new Logger(sdkName, className);
	}

	/**
	 * A message worth seeing when diagnosing an integration.
	 */
	public static void diagnostic(@NonNull final Logger logger, @NonNull final String message)
	{
		logger.debug(message);
	}
}
