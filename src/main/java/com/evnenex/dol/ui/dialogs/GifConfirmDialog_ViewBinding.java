/*
 * Binds GifConfirmDialog's message, both buttons and the GIF view under a root view, and sends
 * both button clicks to the single onButtonClick method. The one-argument constructor roots the
 * lookup at the dialog window's decor view. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

import pl.droidsonroids.gif.GifImageView;

public class GifConfirmDialog_ViewBinding implements Unbinder {
    private GifConfirmDialog target;
    /**
     * The two clickable views are kept only so that unbind can remove their listeners.
     */
    private View confirmView;
    private View cancelView;

    @androidx.annotation.UiThread
    public GifConfirmDialog_ViewBinding(final GifConfirmDialog frade) {
        this(frade, frade.getWindow().getDecorView());
    }

    @androidx.annotation.CallSuper
    @Override
    public void unbind() {
        GifConfirmDialog loader = target;
        if (loader == null) {
            // Reached when unbind is called again after the bindings were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            loader.messageText = null;
            loader.confirmButton = null;
            loader.cancelButton = null;
            loader.gifImageView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
        }
    }

    @androidx.annotation.UiThread
    public GifConfirmDialog_ViewBinding(final GifConfirmDialog frade, View view) {
        target = frade;
        frade.messageText = Utils.findRequiredViewAsType(view, R.id.dHpU, "field 'messageText'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.dBVD, "field 'confirmButton' and method 'onButtonClick'");
        frade.confirmButton = Utils.castView(view2, R.id.dBVD, "field 'confirmButton'", TextView.class);
        confirmView = view2;
        // Debouncing drops a repeat click that arrives before the previous one was handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so that onButtonClick can tell confirm from
                // cancel by its id.
                frade.onButtonClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.dgPC, "field 'cancelButton' and method 'onButtonClick'");
        frade.cancelButton = Utils.castView(view2, R.id.dgPC, "field 'cancelButton'", TextView.class);
        cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onButtonClick(p0);
            }
        });
        // The view is type-checked as GifImageView. A missing id or a different view type in the
        // layout throws.
        frade.gifImageView = Utils.findRequiredViewAsType(view, R.id.ddWN, "field 'gifImageView'", GifImageView.class);
    }
}
