/*
 * Binds LoadingDialog's title, card, status and close views under a root view, and wires the card
 * and the close button to onCardClick and onCloseClick. The one-argument constructor uses the
 * dialog window's decor view as the root. unbind clears the fields and both listeners, and it
 * throws if called a second time.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;
    /**
     * The two clickable views are kept only so that unbind can detach their listeners.
     */
    private View cardClickView;
    private View closeClickView;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog frade) {
        this(frade, frade.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDialog loader = target;
        if (loader == null) {
            // Reached on a repeated unbind, because target was nulled by the first one.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            loader.titleText = null;
            loader.loadingCard = null;
            loader.statusText = null;
            loader.closeButton = null;
            // Detaching the listeners releases the anonymous listeners' references to the dialog.
            cardClickView.setOnClickListener(null);
            cardClickView = null;
            closeClickView.setOnClickListener(null);
            closeClickView = null;
        }
    }

    @UiThread
    public LoadingDialog_ViewBinding(final LoadingDialog frade, View view) {
        target = frade;
        frade.titleText = Utils.findRequiredViewAsType(view, R.id.dDtc, "field 'titleText'", TextView.class);
        // The card view itself is the click target, so the view is cast to CardView.
        View view2 = Utils.findRequiredView(view, R.id.dgrD, "field 'loadingCard' and method 'onCardClick'");
        frade.loadingCard = Utils.castView(view2, R.id.dgrD, "field 'loadingCard'", CardView.class);
        cardClickView = view2;
        // Debouncing turns a fast double tap into a single onCardClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onCardClick();
            }
        });
        // Looked up between the two clickable views; the order of lookups does not matter.
        frade.statusText = Utils.findRequiredViewAsType(view, R.id.dgXz, "field 'statusText'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.dCWK, "field 'closeButton' and method 'onCloseClick'");
        frade.closeButton = Utils.castView(view2, R.id.dCWK, "field 'closeButton'", TextView.class);
        closeClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onCloseClick();
            }
        });
    }
}
