package com.evnenex.dol.util.chromecast;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.evnenex.dol.R;

/**
 * Expanded Chromecast controller activity with 10-second forward/rewind buttons
 * and Cast connection icon.
 */
public class CastExpandedActivity extends ExpandedControllerActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slots 1 and 2 of the controller's button row. 10000 ms is a 10-second step in each
        // direction.
        ImageView button = getButtonImageViewAt(1);
        UIMediaController controller = getUIMediaController();
        controller.bindViewToRewind(button, 10000);

        button = getButtonImageViewAt(2);
        controller = getUIMediaController();
        controller.bindViewToForward(button, 10000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu must contain item dhng for the route button setup below to attach to.
        getMenuInflater().inflate(R.menu.o15tracking_maximum, menu);
        // Attaches the media route menu item to the Cast connection icon in the top right
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.dhng);
        // Returning true displays the menu.
        return true;
    }
}
