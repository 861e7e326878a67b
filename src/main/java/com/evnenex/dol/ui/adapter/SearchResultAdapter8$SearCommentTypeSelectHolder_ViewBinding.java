/*
 * Binds the comment-sort row's two tab views into SearCommentTypeSelectHolder when
 * ButterKnife.bind runs in its constructor; unbind clears both fields and throws
 * IllegalStateException on a second call.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class SearchResultAdapter8$SearCommentTypeSelectHolder_ViewBinding implements Unbinder {
    private SearchResultAdapter8.SearCommentTypeSelectHolder target;

    @UiThread
    public SearchResultAdapter8$SearCommentTypeSelectHolder_ViewBinding(SearchResultAdapter8.SearCommentTypeSelectHolder target, View source) {
        this.target = target;
        // Both ids are required TextViews; a row layout without either fails while the holder is
        // created.
        target.typeTabTwo = Utils.findRequiredViewAsType(source, R.id.dhap, "field 'typeTabTwo'", TextView.class);
        target.typeTabOne = Utils.findRequiredViewAsType(source, R.id.dagF,"", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAdapter8.SearCommentTypeSelectHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.typeTabTwo = null;
        target.typeTabOne = null;
    }
}
