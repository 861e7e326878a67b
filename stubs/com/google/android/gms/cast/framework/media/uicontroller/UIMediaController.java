// Stand-in for the Cast framework's UIMediaController: with no session the bound views do nothing.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.view.View;

public class UIMediaController {
    public UIMediaController(Activity activity) {
    }

    public void bindViewToRewind(View view, long skipStepMs) {
    }

    public void bindViewToForward(View view, long skipStepMs) {
    }
}
