/*
 * Connects a NoticeDialog to the views of its layout in the Butter Knife style. The constructor
 * looks up the four text and checkbox fields and wires three clickable views to the dialog's
 * dismiss, exit and accept handlers. It keeps those clickable views only so unbind can detach
 * their listeners. unbind clears everything and may run only once per binding.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View dismissView;

    private View exitView;

    private View acceptView;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        // Without an explicit root, lookups start from the dialog window's decor view, so the
        // layout must already be inflated into the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent or the view has the wrong type, instead
        // of leaving the field null.
        target.headerText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dBQs, "field 'titleText'", TextView.class);
        target.bodyText = Utils.findRequiredViewAsType(source, R.id.dfGp, "", TextView.class);
        target.dontShowAgain = Utils.findRequiredViewAsType(source, R.id.dEyJ, "", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dFfa, "");
        dismissView = view;
        // The debounced listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap cannot run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDismissClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dAia, "method 'onExitClicked'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dBMb, "method 'onAcceptClicked'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialog target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerText = null;
        target.titleText = null;
        target.bodyText = null;
        target.dontShowAgain = null;

        // Detaching the listeners keeps later taps from calling into a dialog whose view fields
        // have just been cleared.
        dismissView.setOnClickListener(null);
        dismissView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
