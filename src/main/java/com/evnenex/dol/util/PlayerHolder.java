/*
 * Holds in static fields a single shared StyledPlayerView, its player listener, its parent
 * container and a HistoryRowView. attach fills all of them together and marks the holder attached;
 * reset clears them all again. updateDataType forwards new data to the held row view when one is
 * attached.
 */
package com.evnenex.dol.util;

import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.data.bean.EpisodeModel;
import com.evnenex.dol.view.HistoryRowView;

public final class PlayerHolder {

    private static final String TAG = "";
    public static final int INVALID_INDEX = -1;

    private static ViewGroup playerContainer;
    private static boolean attached;
    private static HistoryRowView dataView;
    private static Player.Listener playerListener;
    private static StyledPlayerView playerView;

    private PlayerHolder() {
    }

    /**
     * Only drops the references; the view stays in its layout and no player is released.
     */
    public static void reset() {
        playerContainer = null;
        playerListener = null;
        playerView = null;
        attached = false;
        dataView = null;
    }

    public static boolean isAttached() {
        return attached;
    }

    public static Player.Listener getListener() {
        return playerListener;
    }

    public static StyledPlayerView getPlayerView() {
        return playerView;
    }

    public static ViewGroup getContainer() {
        return playerContainer;
    }

    public static void updateDataType(EpisodeModel.DataType newData) {
        // Read once into a local so the null check and the call use the same reference.
        HistoryRowView holder = dataView;
        if (holder != null) {
            holder.setDataType(newData);
        }
    }

    public static void attach(StyledPlayerView styledPlayerView, Player.Listener eventListener, HistoryRowView dataHolderView) {
        dataView = dataHolderView;
        playerListener = eventListener;
        playerView = styledPlayerView;
        // The container is the view's parent at attach time, so it is null if the view is not yet
        // in a layout, and the cast throws if the parent is not a ViewGroup.
        playerContainer = (ViewGroup) styledPlayerView.getParent();
        attached = true;
    }
}
