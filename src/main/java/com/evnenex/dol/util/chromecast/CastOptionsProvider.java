/*
 * Builds the configuration the Cast framework reads at startup: notification actions, the expanded
 * controller screen, receiver launch options, the receiver application id and an image picker for
 * artwork. getCastOptions assembles the nested builders from the inside out: notification options
 * go into media options, and media options and launch options go into the final CastOptions.
 * CastImagePicker is handed to the framework through the media options and is called whenever
 * artwork is needed for a media item.
 */
package com.evnenex.dol.util.chromecast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

/**
 * Provides Cast framework options, including the notification actions and image selection.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // Three actions are listed, and the int array selects positions 1 and 2 (toggle playback
        // and stop casting) for the compact notification, so reordering the list changes which
        // buttons appear there.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList(
                        MediaIntentReceiver.ACTION_SKIP_NEXT,
                        MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                        MediaIntentReceiver.ACTION_STOP_CASTING), new int[]{1, 2}) // indices of actions shown in the compact notification
                .setTargetActivityClassName(CastExpandedActivity.class.getName())
                .build();

        // The notification target above and the expanded controller here both name
        // CastExpandedActivity, so tapping the notification opens the same screen as the expanded
        // controller.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new CastImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(CastExpandedActivity.class.getName())
                .build();

        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)  // allow Android receivers
                .build();

        return new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    private static class CastImagePicker extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints hints) {
            int imageType = hints.getType();

            // Null metadata or metadata without images yields null, meaning no artwork is picked.
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null;
            }

            List<WebImage> images = mediaMetadata.getImages();

            // A single image is returned for every hint type; with two or more images, type 0 gets
            // the first and any other type gets the second.
            if (images.size() == 1) {
                return images.get(0);

            } else {
                if (imageType == 0) {
                    return images.get(0);

                } else {
                    return images.get(1);

                }
            }
        }

    }
}
