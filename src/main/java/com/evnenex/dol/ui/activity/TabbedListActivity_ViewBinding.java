package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;

/**
 * Binds the tabbed list screen's header, pager and error views by ID, from the decor view or a
 * given root, and clears them again in unbind(). Binding fails at once if any required view is
 * missing or of the wrong type.
 */
public class TabbedListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and the first unbind() call.
     */
    private TabbedListActivity target;

    @UiThread
    public TabbedListActivity_ViewBinding(TabbedListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabbedListActivity_ViewBinding(TabbedListActivity target, View source) {
        this.target = target;

        target.coverImage = Utils.findRequiredViewAsType(source, R.id.dbre, "", ImageView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.dBgJ, "", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.deyA, "", TextView.class);
        // Unlike the other lookups, this one passes the field name as its description, so a
        // failure here names the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dDyC, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.desd, "", AppBarLayout.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.dCaS, "", FrameLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabbedListActivity target = this.target;
        // A repeat call throws, so each binding instance can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the view hierarchy from the activity.
        target.coverImage = null;
        target.backButton = null;
        target.shareButton = null;
        target.titleText = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.errorContainer = null;
        target.contentLayout = null;
        target.retryButton = null;
    }
}
