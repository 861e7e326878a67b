/*
 * Butter Knife binding for MineFragment: finds each of its 29 bound views by id in the inflated
 * layout and assigns them to the matching fields. unbind nulls all 29 fields and detaches from the
 * fragment, after which only MineFragment code that checks for null views can run without failing.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.AvatarImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Must run on the UI thread. Each lookup throws if its id is absent or the view has another
     * type, so a layout mismatch fails here rather than later in initview.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Uses the same ids as ContentTabFragment_ViewBinding, but each binding searches only its
        // own inflated layout.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ddHP, "", TabLayout.class);
        // The layout must declare a CommentPanelView under this id, because the fragment drives it
        // as a ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", CommentPanelView.class);
        target.iconMessage = Utils.findRequiredViewAsType(source, R.id.dews, "", IconImageView.class);
        target.ivSettingsIcon = Utils.findRequiredViewAsType(source, R.id.dcsV, "", ImageView.class);
        target.iconOrders = Utils.findRequiredViewAsType(source, R.id.dFSR, "", IconImageView.class);
        target.iconFavorites = Utils.findRequiredViewAsType(source, R.id.dbIS, "", IconImageView.class);
        target.tvMessageDot = Utils.findRequiredViewAsType(source, R.id.diff, "", TextView.class);
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.dbgt, "", TextView.class);
        // The banner container that BannerAdManager fills and pauses.
        target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.dcsE, "", LinearLayout.class);
        target.layoutLoginPrompt = Utils.findRequiredViewAsType(source, R.id.daKC, "", LinearLayout.class);
        target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.dDIL, "", TextView.class);
        target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.dFKf, "", LinearLayout.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.dglI, "", AvatarImageView.class);
        target.collapsedAvatar = Utils.findRequiredViewAsType(source, R.id.dfVk, "", AvatarImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.dgUN, "", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.desd, "", AppBarLayout.class);
        target.tvUsedSpace = Utils.findRequiredViewAsType(source, R.id.dEyM, "", TextView.class);
        target.tvFreeSpace = Utils.findRequiredViewAsType(source, R.id.dgMK, "", TextView.class);
        target.progressStorage = Utils.findRequiredViewAsType(source, R.id.ddUu, "", ProgressBar.class);
        target.tvShopLabel = Utils.findRequiredViewAsType(source, R.id.ddKI, "", TextView.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.dCZX, "", TextView.class);
        target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.dgZV, "", TextView.class);
        // The frame that showStripFunction shows only for logged-out users.
        target.layoutStorageWarning = Utils.findRequiredViewAsType(source, R.id.diGE, "", FrameLayout.class);
        target.layoutTasks = Utils.findRequiredViewAsType(source, R.id.dFNE, "", LinearLayout.class);
        target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.deVv, "", TextView.class);
        target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.dgfI, "", TextView.class);
        target.tvHistoryCount = Utils.findRequiredViewAsType(source, R.id.dgFT, "", TextView.class);
        target.tvCoinsLabel = Utils.findRequiredViewAsType(source, R.id.dgFe, "", TextView.class);
        target.tvSettings = Utils.findRequiredViewAsType(source, R.id.dHkl, "", TextView.class);
    }

    /**
     * The order of the field assignments does not matter here, but each field set by the
     * constructor must be nulled so the fragment holds no views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException with an empty
        // message.
        if (target == null) {
            throw new IllegalStateException("");
        }
        // target is cleared before the fields, so even a repeated call that follows a partial
        // unbind hits the check above.
        this.target = null;

        // After this, code that uses fields without a null check, such as setMessageGone,
        // setViewText or initview, throws NullPointerException. checkLoginStatus and setMessageVis
        // skip the work instead.
        target.tabLayout = null;
        target.viewPager = null;
        target.iconMessage = null;
        target.ivSettingsIcon = null;
        target.iconOrders = null;
        target.iconFavorites = null;
        target.tvMessageDot = null;
        target.tvMessageCount = null;
        target.layoutAdContainer = null;
        target.layoutLoginPrompt = null;
        target.tvLoginHint = null;
        target.layoutUserInfo = null;
        target.avatarImage = null;
        target.collapsedAvatar = null;
        target.tvUserName = null;
        target.appBarLayout = null;
        target.tvUsedSpace = null;
        target.tvFreeSpace = null;
        target.progressStorage = null;
        target.tvShopLabel = null;
        target.tvWallet = null;
        target.tvViewAll = null;
        target.layoutStorageWarning = null;
        target.layoutTasks = null;
        target.tvCollectCount = null;
        target.tvFollowCount = null;
        target.tvHistoryCount = null;
        target.tvCoinsLabel = null;
        target.tvSettings = null;
    }
}
