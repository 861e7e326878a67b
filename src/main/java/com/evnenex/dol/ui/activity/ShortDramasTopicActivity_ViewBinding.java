/*
 * Binds the title field of ShortDramasTopicActivity, and routes clicks on the R.id.dCHc view to
 * onViewClicked through a debouncing listener.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class ShortDramasTopicActivity_ViewBinding implements Unbinder {
    private ShortDramasTopicActivity target;

    private View backView;

    @UiThread
    public ShortDramasTopicActivity_ViewBinding(final ShortDramasTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        final ShortDramasTopicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.titleView = null;
        // The click listener is removed before the view reference is dropped, so the view no
        // longer calls back into the activity once it is unbound.
        backView.setOnClickListener(null);
        backView = null;
    }

    @UiThread
    public ShortDramasTopicActivity_ViewBinding(final ShortDramasTopicActivity target, View rootView) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(rootView, R.id.dfzd, "", TextView.class);
        backView = Utils.findRequiredView(rootView, R.id.dCHc, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores further clicks until the next frame, which
        // keeps a double tap from calling finish twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
