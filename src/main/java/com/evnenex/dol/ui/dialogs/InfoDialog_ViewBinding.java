/*
 * Binds InfoDialog's six view fields under a root view, but wires only the action button, to
 * onActionClick. The link and the toggle image get their listeners from the dialog itself. The
 * one-argument constructor uses the dialog window's decor view. unbind nulls the fields and
 * detaches the action listener, once only.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class InfoDialog_ViewBinding implements Unbinder {
    private InfoDialog target;
    /**
     * Only the action button is kept, since it is the only view given a listener here.
     */
    private View actionButtonView;

    @UiThread
    public InfoDialog_ViewBinding(InfoDialog frade) {
        this(frade, frade.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoDialog loader = this.target;
        if (loader == null) {
            // A repeated unbind throws, because target was cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            loader.titleText = null;
            loader.messageText = null;
            loader.actionButton = null;
            loader.linkText = null;
            loader.rootLayout = null;
            loader.toggleImage = null;
            // The listeners that the dialog set on the link and the toggle image are not removed
            // here.
            actionButtonView.setOnClickListener(null);
            actionButtonView = null;
        }
    }

    @UiThread
    public InfoDialog_ViewBinding(final InfoDialog frade, View view) {
        this.target = frade;
        frade.titleText = Utils.findRequiredViewAsType(view, R.id.dDtc, "field 'titleText'", TextView.class);
        frade.messageText = Utils.findRequiredViewAsType(view, R.id.dHRv, "field 'messageText'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.daWC, "field 'actionButton' and method 'onActionClick'");
        frade.actionButton = Utils.castView(view2, R.id.daWC, "field 'actionButton'", TextView.class);
        actionButtonView = view2;
        // Debouncing collapses rapid repeat taps into one onActionClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onActionClick();
            }
        });
        frade.linkText = Utils.findRequiredViewAsType(view, R.id.dCWK, "field 'linkText'", TextView.class);
        frade.rootLayout = Utils.findRequiredViewAsType(view, R.id.dHsR, "field 'rootLayout'",
                RelativeLayout.class);
        // The view must be an IconImageView, or the typed lookup throws.
        frade.toggleImage = Utils.findRequiredViewAsType(view, R.id.dCwl,
                "field 'toggleImage'", IconImageView.class);
    }
}
