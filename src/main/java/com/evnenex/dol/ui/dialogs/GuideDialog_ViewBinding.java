/*
 * Connects a GuideDialog to its layout by finding each required view by id, casting it to the
 * field's widget type and storing it in the dialog's field. The info parent, install and cancel
 * views also get debounced click listeners that pass the clicked view to onGuideClick, so one
 * handler serves all three. The binding keeps its own references to those three views so that
 * unbind() can clear their listeners later, and then it clears every view field on the dialog.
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
 * Holds the dialog only until unbind() and the three clickable views only to detach their
 * listeners.
 */
public class GuideDialog_ViewBinding implements Unbinder {
    private GuideDialog target;
    private View cancelView;
    private View infoParentView;
    private View installView;

    @UiThread
    public GuideDialog_ViewBinding(GuideDialog guideDialog) {
        // Searches from the window's decor view, so the dialog's content must already be set or
        // every required lookup fails.
        this(guideDialog, guideDialog.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GuideDialog guideDialog = this.target;
        // A null target means unbind() already ran, so a second call throws instead of clearing
        // again.
        if (guideDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        guideDialog.iv_guide_info_parent = null;
        guideDialog.iv_guide_logo_cover = null;
        guideDialog.guide_title = null;
        guideDialog.guide_desc = null;
        guideDialog.guide_list = null;
        guideDialog.bt_install = null;
        guideDialog.bt_cancel = null;
        // Each listener captures the dialog, so removing it stops these views from keeping the
        // dialog reachable.
        this.infoParentView.setOnClickListener(null);
        this.infoParentView = null;
        this.installView.setOnClickListener(null);
        this.installView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }

    @UiThread
    public GuideDialog_ViewBinding(final GuideDialog guideDialog, View view) {
        this.target = guideDialog;
        // The description text appears only in the exception thrown when the id is missing from
        // the layout.
        View infoParent = Utils.findRequiredView(view, R.id.dcGD, "field 'iv_guide_info_parent' and method 'onGuideClick'");
        // castView throws if the view found is not a RelativeLayout, which keeps the field's
        // declared type correct.
        guideDialog.iv_guide_info_parent = Utils.castView(infoParent, R.id.dcGD, "field 'iv_guide_info_parent'", RelativeLayout.class);
        this.infoParentView = infoParent;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls onGuideClick once.
        infoParent.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                guideDialog.onGuideClick(view2);
            }
        });
        guideDialog.iv_guide_logo_cover = Utils.findRequiredViewAsType(view, R.id.dfJz, "field 'iv_guide_logo_cover'", ImageView.class);
        guideDialog.guide_title = Utils.findRequiredViewAsType(view, R.id.dFLs, "field 'guide_title'", TextView.class);
        guideDialog.guide_desc = Utils.findRequiredViewAsType(view, R.id.dgob, "field 'guide_desc'", TextView.class);
        guideDialog.guide_list = Utils.findRequiredViewAsType(view, R.id.dDGN, "field 'guide_list'", RecyclerView.class);
        View install = Utils.findRequiredView(view, R.id.dHcW, "field 'bt_install' and method 'onGuideClick'");
        guideDialog.bt_install = Utils.castView(install, R.id.dHcW, "field 'bt_install'", Button.class);
        this.installView = install;
        install.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                guideDialog.onGuideClick(view2);
            }
        });
        View cancel = Utils.findRequiredView(view, R.id.disi, "field 'bt_cancel' and method 'onGuideClick'");
        // The cancel control is bound as a TextView, not a Button, so the layout may use any
        // TextView there.
        guideDialog.bt_cancel = Utils.castView(cancel, R.id.disi, "field 'bt_cancel'", TextView.class);
        this.cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                guideDialog.onGuideClick(view2);
            }
        });
    }
}
