/*
 * Fills SearMTopDetailHolder's fields from the movie detail card layout when ButterKnife.bind runs
 * in the holder's constructor, which then sets default icons, labels and click handlers on these
 * views. Each lookup is required and typed, so a missing id or a view of another class throws
 * IllegalStateException before the holder exists. unbind clears the target and every view field;
 * the holder's movieDetailBean is set and read only by the adapter and is left alone here.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class SearchResultAdapter8$SearMTopDetailHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which relies on it to refuse a second call.
     */
    private SearchResultAdapter8.SearMTopDetailHolder target;

    @UiThread
    public SearchResultAdapter8$SearMTopDetailHolder_ViewBinding(SearchResultAdapter8.SearMTopDetailHolder target, View source) {
        this.target = target;
        // Ids must match the @BindView annotations on SearMTopDetailHolder; the holder's
        // constructor uses these fields straight after binding, so a mismatch fails at holder
        // creation.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
        target.boardText = Utils.findRequiredViewAsType(source, R.id.dbIj, "", TextView.class);
        target.detailText = Utils.findRequiredViewAsType(source, R.id.dCzN, "", TextView.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.dCif, "", TextView.class);
        // The like, unlike, comment and favourite areas are bound as LinearLayouts and the header
        // as a RelativeLayout; the layout's real view classes must agree or the cast fails.
        target.likeLayout = Utils.findRequiredViewAsType(source, R.id.dbCn, "", LinearLayout.class);
        target.likeIcon = Utils.findRequiredViewAsType(source, R.id.dgoq, "", IconImageView.class);
        target.likeCountText = Utils.findRequiredViewAsType(source, R.id.diad, "", TextView.class);
        target.unlikeLayout = Utils.findRequiredViewAsType(source, R.id.dBRS, "", LinearLayout.class);
        target.unlikeIcon = Utils.findRequiredViewAsType(source, R.id.dHyj, "", IconImageView.class);
        target.unlikeCountText = Utils.findRequiredViewAsType(source, R.id.dhOX, "", TextView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.dAYY, "", LinearLayout.class);
        target.playIcon = Utils.findRequiredViewAsType(source, R.id.dIHu, "", IconImageView.class);
        target.castLabel = Utils.findRequiredViewAsType(source, R.id.daIh, "", TextView.class);
        target.favoriteLayout = Utils.findRequiredViewAsType(source, R.id.dFLm, "", LinearLayout.class);
        target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.diWE, "", IconImageView.class);
        target.tipLabel = Utils.findRequiredViewAsType(source, R.id.dcLb, "", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.dcbd, "", RelativeLayout.class);
        target.commentIcon = Utils.findRequiredViewAsType(source, R.id.dalD, "", IconImageView.class);
        target.reviewLabel = Utils.findRequiredViewAsType(source, R.id.dAUH, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAdapter8.SearMTopDetailHolder target = this.target;
        // The target is cleared right after this check, so calling unbind twice throws.
        if (target == null)
            throw new IllegalStateException("");
        this.target = null;
        // After this the holder's click handlers and the adapter's bind code must not run against
        // these fields.
        target.titleText = null;
        target.boardText = null;
        target.detailText = null;
        target.infoText = null;
        target.likeLayout = null;
        target.likeIcon = null;
        target.likeCountText = null;
        target.unlikeLayout = null;
        target.unlikeIcon = null;
        target.unlikeCountText = null;
        target.commentLayout = null;
        target.playIcon = null;
        target.castLabel = null;
        target.favoriteLayout = null;
        target.favoriteIcon = null;
        target.tipLabel = null;
        target.headerLayout = null;
        target.commentIcon = null;
        target.reviewLabel = null;
    }
}
