/*
 * Loads one HLS video into the current cast session's remote media player, with a title, an
 * optional cover image and autoplay. It gets the session from the shared CastContext. When there
 * is no connected session or no URL, it shows CastHintDialog and loads nothing.
 */
package com.evnenex.dol.util.chromecast;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.evnenex.dol.ui.dialogs.CastHintDialog;

/**
 * Sends one video to the connected Chromecast. With no connected device it shows the no-device hint.
 */
public class ChromecastHelper {

    /** The app's streams are HLS playlists. */
    private static final String CONTENT_TYPE = "application/x-mpegURL";

    public static void castVideo(Activity activity, String url, String title, String cover, String movieId) {
        // getCurrentCastSession returns null when nothing is being cast, and a session can exist
        // while it is not yet connected, hence both checks.
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        RemoteMediaClient client = session != null && session.isConnected() ? session.getRemoteMediaClient() : null;
        if (client == null || TextUtils.isEmpty(url)) {
            new CastHintDialog(activity, "0").show();
            return;
        }
        // The title is stored even when it is null; the cover image is added only when a URL is
        // given.
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, title);
        if (!TextUtils.isEmpty(cover)) {
            metadata.addImage(new WebImage(Uri.parse(cover)));
        }
        // STREAM_TYPE_BUFFERED marks the content as on-demand rather than live.
        MediaInfo mediaInfo = new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(CONTENT_TYPE)
                .setMetadata(metadata)
                .build();
        // Because autoplay is set, playback starts on the receiver as soon as the media has
        // loaded.
        client.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(Boolean.TRUE).build());
    }
}
