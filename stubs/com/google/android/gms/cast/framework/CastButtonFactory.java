// Stand-in for the Cast framework's CastButtonFactory: the route buttons get no Cast routes.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }

    public static void setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
    }
}
