/*
 * Binds GalleryDialog's seven view fields by id under a root view. It routes four click targets to
 * the dialog's single onButtonClick, which tells them apart by view id. Two of those targets, the
 * close icon and the header text, also fill fields; the other two exist only as click targets.
 * unbind() nulls the fields, removes the four listeners and may run only once.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class GalleryDialog_ViewBinding implements Unbinder {
    private GalleryDialog target;

    /**
     * One stored view per click target, kept so unbind() can clear each listener.
     */
    private View closeIconClickView;
    private View headerClickView;
    private View closeClickView;
    private View favoriteClickView;

    @UiThread
    public GalleryDialog_ViewBinding(final GalleryDialog target) {
        // The decor view is used as root, so every id must be present somewhere in the dialog's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GalleryDialog_ViewBinding(final GalleryDialog target, View source) {
        this.target = target;

        View view;
        // Throws with this text in its message when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.dilm, "field 'closeIcon' and method 'onButtonClick'");
        target.closeIcon = Utils.castView(view, R.id.dilm, "", IconImageView.class);
        this.closeIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, whose id onButtonClick compares against the four
                // ids.
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dFwL, "field 'headerText' and method 'onButtonClick'");
        target.headerText = Utils.castView(view, R.id.dFwL, "", TextView.class);
        this.headerClickView = view;
        // Uses the same debounced routing as the close icon, so a fast double tap on the header
        // calls onButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // findRequiredViewAsType also casts, and throws if the view is not of the given class.
        target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.dFiS, "", IconImageView.class);
        target.favoriteLabel = Utils.findRequiredViewAsType(source, R.id.dEWr, "", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfOf, "field 'recyclerView'", RecyclerView.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.dHXl, "", IconImageView.class);
        // dcnh has no field and acts as a second close target beside the icon.
        view = Utils.findRequiredView(source, R.id.dcnh, "method 'onButtonClick'");
        this.closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // dcDa drives the favorite toggle and has no field of its own; the favorite icon and label
        // are bound separately above.
        view = Utils.findRequiredView(source, R.id.dcDa, "method 'onButtonClick'");
        this.favoriteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryDialog target = this.target;
        // Prevents a second unbind from running.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIcon = null;
        target.headerText = null;
        target.favoriteIcon = null;
        target.favoriteLabel = null;
        target.nameView = null;
        target.recyclerView = null;
        target.backgroundImage = null;

        // Removing the listeners breaks the references from the views back to the dialog.
        this.closeIconClickView.setOnClickListener(null);
        this.closeIconClickView = null;
        this.headerClickView.setOnClickListener(null);
        this.headerClickView = null;
        this.closeClickView.setOnClickListener(null);
        this.closeClickView = null;
        this.favoriteClickView.setOnClickListener(null);
        this.favoriteClickView = null;
    }
}
