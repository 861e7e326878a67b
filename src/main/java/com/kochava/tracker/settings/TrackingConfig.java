package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.a;
import com.kochava.core.json.internal.b;
import com.kochava.core.json.internal.e;
import com.kochava.core.json.internal.f;
import com.kochava.core.o.a.d;
import com.kochava.core.o.a.h;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.List;

/**
 * When no retry_waterfall values are provided, the fallback is 7, 30, 300, 1800 seconds.
 * The retry_waterfall values are converted to milliseconds when read.
 */
@AnyThread
public final class TrackingConfig
		implements TrackingConfigSettings
{
	/**
	 * Tracking wait in seconds.
	 */
	private final double trackingWait;
	
	/**
	 * Seconds allowed per request. Negative values are reported as -1.
	 */
	private final double secondsPerRequest;
	
	/**
	 * URL configuration for the service endpoints.
	 */
	@NonNull
	private final UrlConfigSettings urls;
	
	/**
	 * Seconds between successive retry attempts.
	 */
	@NonNull
	private final b retryWaterfall;
	
	private TrackingConfig()
	{
		trackingWait = 10.0;
		secondsPerRequest = 0.0;
		// A nested default, so getUrls never returns null, even from the default instance.
		urls = UrlConfig.getDefault();
		retryWaterfall = a.d();
	}
	
	private TrackingConfig(final double trackingWait,
						   final double secondsPerRequest,
						   @NonNull final UrlConfigSettings urls,
						   @NonNull final b retryWaterfall)
	{
		this.trackingWait = trackingWait;
		this.secondsPerRequest = secondsPerRequest;
		this.urls = urls;
		this.retryWaterfall = retryWaterfall;
	}
	
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static TrackingConfigSettings getDefault()
	{
		return new TrackingConfig();
	}
	
	@NonNull
	@Contract("_ -> new")
	public static TrackingConfigSettings fromJson(@NonNull final f json)
	{
		final double trackingWait = json.q("tracking_wait", 10.0);
		final double secondsPerRequest = json.q("seconds_per_request", 0.0);
		
		final UrlConfigSettings urls =
				UrlConfig.fromJson(json.h("urls", true));
		
		// Stored as read. Unreadable entries are dropped only later, in getRetryWaterfallSeconds.
		final b retryWaterfall = json.p("retry_waterfall",
				true);
		
		return new TrackingConfig(trackingWait, secondsPerRequest, urls, retryWaterfall);
	}
	
	@NonNull
	@Override
	public f toJson()
	{
		final f json = e.E();
		
		json.t("tracking_wait", trackingWait);
		json.t("seconds_per_request", secondsPerRequest);
		json.n("urls", urls.toJson());
		json.d("retry_waterfall", retryWaterfall);
		
		return json;
	}
	
	@Override
	@Contract(pure = true)
	public long getTrackingWaitMillis()
	{
		return h.n(trackingWait);
	}
	
	@Override
	@Contract(pure = true)
	public long getSecondsPerRequestMillis()
	{
		// Negative values are returned as -1 instead of being converted.
		if (secondsPerRequest < 0) { return -1; }
		// Zero passes the check above and goes through the same call as any positive value.
		return h.n(secondsPerRequest);
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public UrlConfigSettings getUrls()
	{
		return urls;
	}
	
	@Override
	@NonNull
	public b getRetryWaterfall()
	{
		// Returns the stored array, not the filtered or fallback values that
		// getRetryWaterfallMillis uses.
		return retryWaterfall;
	}
	
	/**
	 * @return The retry waterfall in milliseconds. When no retry_waterfall
	 * values are provided, the fallback is 7, 30, 300, 1800 seconds.
	 */
	@Override
	@NonNull
	public long[] getRetryWaterfallMillis()
	{
		final double[] retryWaterfallValues = getRetryWaterfallSeconds();
		final long[] retryWaterfallMillis =
				new long[retryWaterfallValues.length];
		
		for (int i = 0; i < retryWaterfallMillis.length; i++) {
			// Math.round rounds half up to a long, so 7.5 s gives 7500 ms and 0.0004 s gives 0.
			// Results beyond the long range are clamped to Long.MAX_VALUE or Long.MIN_VALUE.
			retryWaterfallMillis[i] =
					Math.round((retryWaterfallValues[i] * 1000));
		}
		return retryWaterfallMillis;
	}
	
	/**
	 * @return The retry waterfall in seconds. When no retry_waterfall
	 * values are provided, the fallback is 7, 30, 300, 1800 seconds.
	 */
	@NonNull
	private double[] getRetryWaterfallSeconds()
	{
		// Readable entries keep their order, and the result has exactly as many elements as there
		// were readable entries.
		final List<Double> values = new ArrayList<>();
		for (int i = 0; i < retryWaterfall.length(); i++) {
			// Entries that can't be read as doubles are skipped.
			final Double value = retryWaterfall.A(i,
					null);
			
			if (value != null) { values.add(value); }
		}
		
		// Also reached when the array has entries but none can be read, not only when it is empty.
		if (values.isEmpty()) {
			// All default values
			return new double[]{7.0, 30.0, 300.0, 1800.0};
		}
		
		return d.b(values);
	}
}
