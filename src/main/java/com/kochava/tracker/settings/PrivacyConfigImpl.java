/*
 * Holds a fixed set of privacy settings: privacy profiles, allowed custom ids, denied datapoints,
 * event names and identity links, and an intelligent consent object. Instances come from
 * createDefault, which leaves every list empty and takes consent defaults from GdprSettings, or
 * from createFromJson, which reads each field under its own JSON key. toJson writes the same six
 * keys back, so its output can be passed to createFromJson again. Getters hand out new list copies
 * of the stored arrays, so callers cannot alter the arrays through them.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.privacy.internal.PrivacyProfile;
import com.kochava.tracker.privacy.internal.PrivacyProfileApi;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AnyThread
public final class PrivacyConfigImpl
        implements PrivacyConfig
{
    @NonNull
    private final PrivacyProfileApi[] profiles;

    @NonNull
    private final String[] allowCustomIds;

    @NonNull
    private final String[] denyDatapoints;

    @NonNull
    private final String[] denyEventNames;

    @NonNull
    private final String[] denyIdentityLinks;

    @NonNull
    private final IntelligentConsent intelligentConsent;

    /**
     * Serializes each profile with its own toJson and drops null entries, so an input of [p1,
     * null, p2] yields a JSON array of two objects.
     */
    @NonNull
    private static JsonArrayApi profilesToJson(@NonNull final PrivacyProfileApi[] privacyProfileApi) {
        final JsonArrayApi privacyProfiles = JsonArray.build();
        for (final PrivacyProfileApi profile : privacyProfileApi) {
            if (profile != null) {
                privacyProfiles.addJsonObject(profile.toJson(), true);
            }
        }
        return privacyProfiles;
    }

    @NonNull
    private static PrivacyProfileApi[] jsonToProfiles(@NonNull final JsonArrayApi field) {
        final List<PrivacyProfileApi> ppiList = new ArrayList<>();

        for (int i = 0; i < field.length(); i++) {
            final JsonObjectApi profileJson = field.getJsonObject(i, false);
            if (profileJson != null) {
                final PrivacyProfileApi profile = PrivacyProfile.buildWithJson(profileJson);
                ppiList.add(profile);
            }
        }

        // Passing a zero-length array lets toArray allocate a new array sized to the list, for
        // example 3 for three parsed profiles.
        return ppiList.toArray(new PrivacyProfileApi[0]);
    }

    /**
     * @return a {@link PrivacyConfig} with default configuration values set
     */
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static PrivacyConfig createDefault() { return new PrivacyConfigImpl(); }

    private PrivacyConfigImpl()
    {
        this.profiles = new PrivacyProfileApi[0];
        this.allowCustomIds = new String[0];
        this.denyDatapoints = new String[0];
        this.denyEventNames = new String[0];
        this.denyIdentityLinks = new String[0];
        this.intelligentConsent = GdprSettings.defaults();
    }

    /**
     * @param config A JSON object with the privacy settings to configure {@link PrivacyConfigImpl}
     * @return A {@link PrivacyConfigImpl} with the specified settings
     */
    @NonNull
    @Contract("_ -> new")
    public static PrivacyConfig createFromJson(@NonNull final JsonObjectApi config)
    {
        // Each key is read on its own, so a missing or odd entry under one key does not affect the
        // others. The nested intelligent_consent object is handed to GdprSettings.fromJson to
        // build the consent settings.
        final PrivacyProfileApi[] profiles = jsonToProfiles(config.getJsonArray("profiles", true));
        final String[] allowCustomIds = ObjectUtil.jsonArrayToStringArray(config.getJsonArray("allow_custom_ids", true));
        final String[] denyDatapoints = ObjectUtil.jsonArrayToStringArray(config.getJsonArray("deny_datapoints", true));
        final String[] denyEventNames = ObjectUtil.jsonArrayToStringArray(config.getJsonArray("deny_event_names", true));
        final String[] denyIdentityLinks = ObjectUtil.jsonArrayToStringArray(config.getJsonArray("deny_identity_links", true));
        final IntelligentConsent intelligentConsent = GdprSettings.fromJson(config.getJsonObject("intelligent_consent", true));

        return new PrivacyConfigImpl(profiles, allowCustomIds,
                                     denyDatapoints, denyEventNames,
                                     denyIdentityLinks, intelligentConsent);
    }

    /**
     * @return A JSON object representing the current configuration state of {@link PrivacyConfigImpl}
     */
    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi json = JsonObject.build();

        // These key names must match the ones read in createFromJson, or a written config would
        // not read back into the same fields.
        json.setJsonArray("profiles", profilesToJson(profiles));
        json.setJsonArray("allow_custom_ids", ObjectUtil.stringArrayToJsonArray(allowCustomIds));
        json.setJsonArray("deny_datapoints", ObjectUtil.stringArrayToJsonArray(denyDatapoints));
        json.setJsonArray("deny_event_names", ObjectUtil.stringArrayToJsonArray(denyEventNames));
        json.setJsonArray("deny_identity_links", ObjectUtil.stringArrayToJsonArray(denyIdentityLinks));
        // Consent is nested as a single object rather than an array, mirroring how createFromJson
        // reads it with getJsonObject.
        json.setJsonObject("intelligent_consent", intelligentConsent.toJson());
        return json;
    }

    /**
     * @return The intelligent consent settings
     */
    @NonNull
    @Contract(pure = true)
    @Override
    public IntelligentConsent getIntelligentConsent() {return this.intelligentConsent;}

    /**
     * @return The list of datapoints which should be denied
     */
    @NonNull
    @Contract(pure = true)
    @Override
    public List<String> getDenyDatapoints() {return new ArrayList<>(Arrays.asList(denyDatapoints));}

    /**
     * @return The list of identity links to deny
     */
    @NonNull
    @Contract(pure = true)
    @Override
    public List<String> getDenyIdentityLinks() {return new ArrayList<>(Arrays.asList(denyIdentityLinks));}

    /**
     * @return The list of allowed custom ids
     */
    @NonNull
    @Contract(pure = true)
    @Override
    public List<String> getAllowCustomIds() {return new ArrayList<>(Arrays.asList(allowCustomIds));}

    /**
     * @return The list of ppi profiles
     */
    @NonNull
    @Contract(pure = true)
    @Override
    public List<PrivacyProfileApi> getProfiles() {
        // Copying into a new ArrayList means adding or removing items in the returned list leaves
        // the stored array unchanged. The profile objects themselves are the same instances held
        // here.
        return new ArrayList<>(Arrays.asList(profiles));
    }

    /**
     * @return The list of event names to deny
     */
    @NonNull
    @Contract(pure = true)
    @Override
    public List<String> getDenyEventNames() { return new ArrayList<>(Arrays.asList(denyEventNames)); }

    /**
     * Private, so instances are only built through the two static factories.
     */
    private PrivacyConfigImpl(@NonNull final PrivacyProfileApi[] profiles,
                              @NonNull final String[] allowCustomIds,
                              @NonNull final String[] denyDatapoints,
                              @NonNull final String[] denyEventNames,
                              @NonNull final String[] denyIdentityLinks,
                              @NonNull final IntelligentConsent intelligentConsent)
    {
        // The arrays are stored as given without copying. createFromJson builds fresh arrays for
        // each call, so no other code holds a reference to them.
        this.profiles = profiles;
        this.allowCustomIds = allowCustomIds;
        this.denyDatapoints = denyDatapoints;
        this.denyEventNames = denyEventNames;
        this.denyIdentityLinks = denyIdentityLinks;
        this.intelligentConsent = intelligentConsent;
    }
}
