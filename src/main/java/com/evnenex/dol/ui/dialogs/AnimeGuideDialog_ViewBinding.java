/*
 * Wires twelve views of the guide dialog's layout into that dialog's fields and routes taps on
 * five of them to AnimeGuideDialog.onClick. The two-argument constructor does every lookup in one
 * pass, and each lookup is required. It keeps its own reference to each clickable view so that
 * unbind can later detach those listeners and null all of the dialog's fields. The one-argument
 * constructor only supplies the window's decor view as the search root.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

/**
 * Binds AnimeGuideDialog's views by id. The banner, item area, install, cancel and end views all call
 * AnimeGuideDialog.onClick, which dispatches by view id, so these ids must match its switch cases.
 */
public class AnimeGuideDialog_ViewBinding implements Unbinder {
    /**
     * Set during construction and nulled by unbind, so a null value marks a binding that has
     * already been released.
     */
    private AnimeGuideDialog target;
    /**
     * These five references exist only so that unbind can remove each view's listener. The
     * dialog's own fields are cleared separately.
     */
    private View bannerView;
    private View endView;
    private View installView;
    private View cancelView;
    private View itemClickView;

    @UiThread
    public AnimeGuideDialog_ViewBinding(AnimeGuideDialog dialog) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AnimeGuideDialog dialog = this.target;
        // A second call throws, so the fields are cleared only once.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every bound field is nulled, including the seven that have no listener, so the dialog
        // drops all of its references into the view hierarchy.
        dialog.bannerLayout = null;
        dialog.logoImage = null;
        dialog.titleText = null;
        dialog.descriptionText = null;
        dialog.itemList = null;
        dialog.itemClickArea = null;
        dialog.coverImage = null;
        dialog.blurCover = null;
        dialog.installButton = null;
        dialog.countdownText = null;
        dialog.cancelButton = null;
        dialog.endButton = null;
        // The click listeners capture the dialog, so clearing them lets the views release it.
        this.bannerView.setOnClickListener(null);
        this.bannerView = null;
        this.itemClickView.setOnClickListener(null);
        this.itemClickView = null;
        this.installView.setOnClickListener(null);
        this.installView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.endView.setOnClickListener(null);
        this.endView = null;
    }

    @UiThread
    public AnimeGuideDialog_ViewBinding(final AnimeGuideDialog dialog, View view) {
        this.target = dialog;
        // All five clickable views are required lookups, so the layout must contain them even when
        // AnimeGuideDialog keeps them hidden.
        View banner = Utils.findRequiredView(view, R.id.dcGD, "field 'bannerLayout' and method 'onClick'");
        // findRequiredView throws IllegalStateException when the id is absent, and castView throws
        // when the view is not a RelativeLayout. The quoted text only names the field in that
        // error.
        dialog.bannerLayout = Utils.castView(banner, R.id.dcGD, "field 'bannerLayout'", RelativeLayout.class);
        this.bannerView = banner;
        // Debounced, so a quick repeat tap is dropped rather than opening the link twice.
        banner.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // view2 is the tapped view itself, so its id is R.id.dcGD, which selects the
                // banner case in onClick.
                dialog.onClick(view2);
            }
        });
        // The logo, title, description and list views are display-only: they are bound by type and
        // get no listener.
        dialog.logoImage = Utils.findRequiredViewAsType(view, R.id.dfJz, "field 'logoImage'", ImageView.class);
        dialog.titleText = Utils.findRequiredViewAsType(view, R.id.dFLs, "field 'titleText'", TextView.class);
        dialog.descriptionText = Utils.findRequiredViewAsType(view, R.id.dgob, "field 'descriptionText'", TextView.class);
        dialog.itemList = Utils.findRequiredViewAsType(view, R.id.dDGN, "field 'itemList'", RecyclerView.class);
        // The item area gets both a dialog field and a listener, the same as the banner.
        View itemClick = Utils.findRequiredView(view, R.id.diwh, "field 'itemClickArea' and method 'onClick'");
        dialog.itemClickArea = Utils.castView(itemClick, R.id.diwh, "field 'itemClickArea'", RelativeLayout.class);
        this.itemClickView = itemClick;
        // In ButterKnife every DebouncingOnClickListener shares one enabled flag, so a tap here
        // also blocks taps on the other four routed views until the next frame.
        itemClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialog.onClick(view2);
            }
        });
        // The cover and blur images are plain fields with no click handling.
        dialog.coverImage = Utils.findRequiredViewAsType(view, R.id.dBnO, "field 'coverImage'", ImageView.class);
        dialog.blurCover = Utils.findRequiredViewAsType(view, R.id.dBsl, "field 'blurCover'", ImageView.class);
        View install = Utils.findRequiredView(view, R.id.dHcW, "field 'installButton' and method 'onClick'");
        // The install view must be a Button, while the cancel and end views need only be
        // TextViews. A layout that uses another type makes castView throw.
        dialog.installButton = Utils.castView(install, R.id.dHcW, "field 'installButton'", Button.class);
        this.installView = install;
        install.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialog.onClick(view2);
            }
        });
        // The countdown text is bound for display only.
        dialog.countdownText = Utils.findRequiredViewAsType(view, R.id.daom, "field 'countdownText'", TextView.class);
        View cancel = Utils.findRequiredView(view, R.id.disi, "field 'cancelButton' and method 'onClick'");
        dialog.cancelButton = Utils.castView(cancel, R.id.disi, "field 'cancelButton'", TextView.class);
        this.cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialog.onClick(view2);
            }
        });
        // This is the last of the five routed views. Its listener forwards the view so that
        // onClick can switch on R.id.dCjA.
        View end = Utils.findRequiredView(view, R.id.dCjA, "field 'endButton' and method 'onClick'");
        dialog.endButton = Utils.castView(end, R.id.dCjA, "field 'endButton'", TextView.class);
        this.endView = end;
        end.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialog.onClick(view2);
            }
        });
    }
}
