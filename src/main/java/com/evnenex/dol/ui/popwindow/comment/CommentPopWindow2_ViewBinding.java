/*
 * Binds CommentPopWindow2's list, title, loading bar, input hint, avatar and refresh layout from
 * the inflated view, and routes clicks on the avatar, the close view and the input view to its
 * onViewClicked. The constructor must run on the UI thread with a view that holds every id. unbind
 * reverses all of this exactly once.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class CommentPopWindow2_ViewBinding implements Unbinder {
    private CommentPopWindow2 target;
    private View avatarClickView;
    private View closeClickView;
    private View inputClickView;

    @UiThread
    public CommentPopWindow2_ViewBinding(CommentPopWindow2 target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout lacking any of these fails when it is bound.
        target.commentList = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'commentList'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleView'", TextView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.ddjU, "field 'loadingBar'", ProgressBar.class);
        target.inputHint = Utils.findRequiredViewAsType(source, R.id.digZ, "field 'inputHint'", TextView.class);
        // The avatar is both a field and a click source, so it is cast once and kept in
        // avatarClickView for unbind.
        view = Utils.findRequiredView(source, R.id.ddHg, "field 'avatarView' and method 'onViewClicked'");
        target.avatarView = Utils.castView(view, R.id.ddHg, "field 'avatarView'", ImageView.class);
        avatarClickView = view;
        // The debouncing listener ignores a click that comes too soon after another debounced
        // click, so a double tap opens one input dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The close view gets only a click handler; the popup keeps no field for it.
        view = Utils.findRequiredView(source, R.id.dilm, "method 'onViewClicked'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dcvc, "method 'onViewClicked'");
        inputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPopWindow2 target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.commentList = null;
        target.titleView = null;
        target.loadingBar = null;
        target.inputHint = null;
        target.avatarView = null;
        target.refreshLayout = null;

        // The listeners are removed so the views no longer hold a reference to the popup through
        // the click handlers.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        inputClickView.setOnClickListener(null);
        inputClickView = null;
    }
}
