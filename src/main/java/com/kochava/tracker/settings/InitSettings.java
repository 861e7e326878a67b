package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;
import com.kochava.core.util.time.TimeUtil;

import org.jetbrains.annotations.Contract;

/**
 * Init options. Staleness is kept in seconds and converted to milliseconds on each read.
 */
@AnyThread
public final class InitSettings implements InitConfig
{
	private final double stalenessSeconds;

	@NonNull
	private final String initToken;

	/**
	 * When instantiating a new InitsSettings instance there are no valid parameter defaults so
	 * instead sane defaults are assigned instead.
	 */
	private InitSettings()
	{
		// 4 × 60 × 60 = 14400 seconds, which is four hours. The product is computed in float and
		// widened to double, and both types hold this value exactly.
		this.stalenessSeconds = 4f * 60f * 60f;
		this.initToken = "";
	}

	@NonNull
	@Contract(pure = true, value = " -> new")
	public static InitConfig defaults() { return new InitSettings(); }

	/**
	 * Instantiates the init settings from values.
	 *
	 * @param stalenessSeconds the number of seconds that the attributes are valid before checking with the server
	 * @param initToken        the init token
	 */
	private InitSettings(final double stalenessSeconds, @NonNull final String initToken)
	{
		this.stalenessSeconds = stalenessSeconds;
		this.initToken = initToken;
	}

	/**
	 * Generates a InitsSettings instance from json.
	 *
	 * @return The instance.
	 */
	@Contract("_ -> new")
	public static @NonNull InitConfig fromJson(@NonNull final JsonObject content)
	{
		// This fallback repeats the constructor default, so a missing "staleness" also gives 14400
		// seconds; keep both literals in step. No range check is applied.
		final double stalenessSeconds = content.getDouble("staleness", 4f * 60f * 60f);
		final String initToken = content.getString("init_token", "");
		return new InitSettings(stalenessSeconds, initToken);
	}

	/**
	 * Gets the content that the InitsSettings was generated with.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setDouble("staleness", stalenessSeconds);
		content.setString("init_token", initToken);
		return content;
	}

	@Override
	@Contract(pure = true)
	public @NonNull String getInitToken()
	{
		return initToken;
	}

	@Override
	@Contract(pure = true)
	public long getStalenessMillis()
	{
		return TimeUtil.secondsToMillis(stalenessSeconds);
	}
}
