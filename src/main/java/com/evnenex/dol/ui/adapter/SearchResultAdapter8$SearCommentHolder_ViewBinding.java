/*
 * Wires SearchResultAdapter8.SearCommentHolder to the views of a comment row. ButterKnife.bind in
 * the holder's constructor finds this class by its name and calls the constructor, which looks up
 * each view by id in the inflated row and stores it in the matching holder field. Every lookup is
 * required and typed, so a row layout lacking one of these ids, or holding a view of another class
 * under it, fails with IllegalStateException while the holder is being created. unbind undoes the
 * wiring and may run only once per binding.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.myexp.ExpandableTextView;

public class SearchResultAdapter8$SearCommentHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as its once-only guard.
     */
    private SearchResultAdapter8.SearCommentHolder target;

    @UiThread
    public SearchResultAdapter8$SearCommentHolder_ViewBinding(SearchResultAdapter8.SearCommentHolder target, View source) {
        this.target = target;
        // Each id here must match the @BindView annotation on the same field of SearCommentHolder;
        // changing an id or a field's view class in one place needs the same change in the other,
        // or the lookup or cast fails at holder creation.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.diRj, "", ExpandableTextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.dGQA,"", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.dGRj,"", TextView.class);
        target.avatarText = Utils.findRequiredViewAsType(source, R.id.dbUx,"", TextView.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.dBOF,"", ImageView.class);
        target.moreButton = Utils.findRequiredViewAsType(source, R.id.dFbT,"", ImageView.class);
        target.replyButton = Utils.findRequiredViewAsType(source, R.id.deJb,"", TextView.class);
        target.likeButton = Utils.findRequiredViewAsType(source, R.id.dbip,"", FrameLayout.class);
        target.likeIcon = Utils.findRequiredViewAsType(source, R.id.dBwf,"", IconImageView.class);
        target.likesText = Utils.findRequiredViewAsType(source, R.id.diez,"", TextView.class);
        target.repliesLayout = Utils.findRequiredViewAsType(source, R.id.dgBh,"", LinearLayout.class);
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.deTo,"", RelativeLayout.class);
        // contentLayout must be a RelativeLayout in the row layout, since the adapter gives it
        // both click and long-click handlers through this typed field.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dhdV, "", RelativeLayout.class);
        target.replyAvatarText = Utils.findRequiredViewAsType(source, R.id.dHei,"", TextView.class);
        target.replyAvatarImage = Utils.findRequiredViewAsType(source, R.id.decN,"", ImageView.class);
        target.replyUserName = Utils.findRequiredViewAsType(source, R.id.dawg,"", TextView.class);
        target.replyContent = Utils.findRequiredViewAsType(source, R.id.dGAn,"", ExpandableTextView.class);
        target.replyDate = Utils.findRequiredViewAsType(source, R.id.dixZ,"", TextView.class);
        target.firstReplyButton = Utils.findRequiredViewAsType(source, R.id.dHEC,"", TextView.class);
        target.replyLikeButton = Utils.findRequiredViewAsType(source, R.id.dGqi,"", FrameLayout.class);
        target.replyLikeIcon = Utils.findRequiredViewAsType(source, R.id.dAlO,"", IconImageView.class);
        target.replyLikes = Utils.findRequiredViewAsType(source, R.id.dDfT,"", TextView.class);
        target.replyMoreIcon = Utils.findRequiredViewAsType(source, R.id.dGiJ,"", ImageView.class);
        target.secondReplyLayout = Utils.findRequiredViewAsType(source, R.id.detQ,"", RelativeLayout.class);
        target.secondReplyAvatarText = Utils.findRequiredViewAsType(source, R.id.dHDp,"", TextView.class);
        target.secondReplyAvatarImage = Utils.findRequiredViewAsType(source, R.id.dcdd,"", ImageView.class);
        target.secondReplyUserName = Utils.findRequiredViewAsType(source, R.id.daVJ,"", TextView.class);
        target.secondReplyContent = Utils.findRequiredViewAsType(source, R.id.dGaz,"", ExpandableTextView.class);
        target.secondReplyDate = Utils.findRequiredViewAsType(source, R.id.diXc,"", TextView.class);
        target.secondReplyButton = Utils.findRequiredViewAsType(source, R.id.dHEn,"", TextView.class);
        target.secondReplyLikeButton = Utils.findRequiredViewAsType(source, R.id.dGqj,"", FrameLayout.class);
        target.secondReplyLikeIcon = Utils.findRequiredViewAsType(source, R.id.dALA,"", IconImageView.class);
        target.secondReplyLikes = Utils.findRequiredViewAsType(source, R.id.dDFL,"", TextView.class);
        target.secondReplyMoreIcon = Utils.findRequiredViewAsType(source, R.id.dGio,"", ImageView.class);
        target.moreRepliesText = Utils.findRequiredViewAsType(source, R.id.dFUG,"", TextView.class);
        // divider is looked up as a plain View with no cast, so any view class is accepted under
        // that id.
        target.divider = Utils.findRequiredView(source, R.id.ddWl, "");
        // The three icon views bound last get their drawables in the holder's constructor, right
        // after ButterKnife.bind returns.
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.dgeF, "", IconImageView.class);
        target.collectIcon = Utils.findRequiredViewAsType(source, R.id.dHvt, "", IconImageView.class);
        target.menuIcon = Utils.findRequiredViewAsType(source, R.id.diLW, "", IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and cleared right after the check, so a second call finds
        // null and throws IllegalStateException.
        SearchResultAdapter8.SearCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("");
        this.target = null;
        // Nulling every view field drops the holder's references to the row's views; the holder
        // and the adapter's bind code must not use these fields after this point.
        target.contentView = null;
        target.userName = null;
        target.dateText = null;
        target.avatarText = null;
        target.avatarImage = null;
        target.moreButton = null;
        target.replyButton = null;
        target.likeButton = null;
        target.likeIcon = null;
        target.likesText = null;
        target.repliesLayout = null;
        target.replyLayout = null;
        target.contentLayout = null;
        target.replyAvatarText = null;
        target.replyAvatarImage = null;
        target.replyUserName = null;
        target.replyContent = null;
        target.replyDate = null;
        target.firstReplyButton = null;
        target.replyLikeButton = null;
        target.replyLikeIcon = null;
        target.replyLikes = null;
        target.replyMoreIcon = null;
        target.secondReplyLayout = null;
        target.secondReplyAvatarText = null;
        target.secondReplyAvatarImage = null;
        target.secondReplyUserName = null;
        target.secondReplyContent = null;
        target.secondReplyDate = null;
        target.secondReplyButton = null;
        target.secondReplyLikeButton = null;
        target.secondReplyLikeIcon = null;
        target.secondReplyLikes = null;
        target.secondReplyMoreIcon = null;
        target.moreRepliesText = null;
        target.divider = null;
        target.shareIcon = null;
        target.collectIcon = null;
        target.menuIcon = null;
    }
}
