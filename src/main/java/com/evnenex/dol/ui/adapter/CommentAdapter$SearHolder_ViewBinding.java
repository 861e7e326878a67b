/*
 * Binds and unbinds the view fields of a CommentAdapter.SearHolder. The constructor looks up each
 * view by its resource id inside the inflated item view and stores it in the matching holder
 * field, and unbind sets every one of those fields back to null. ButterKnife.bind in SearHolder's
 * constructor finds this class by its name and runs the constructor, so the holder's fields are
 * filled before the rest of that constructor reads them. Each id and type here has to agree with
 * the @BindView declarations in SearHolder and with the item layout, because every lookup is a
 * required one.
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

public class CommentAdapter$SearHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set by the constructor and set to null by unbind, which treats null
   * as the mark of an already unbound binding.
   */
  private CommentAdapter.SearHolder target;

  @UiThread
  public CommentAdapter$SearHolder_ViewBinding(CommentAdapter.SearHolder target, View source) {
    this.target = target;

    target.contentText = Utils.findRequiredViewAsType(source,
            R.id.diRj,"", ExpandableTextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source,
            R.id.dGQA,"", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source,
            R.id.dGRj,"", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source,
            R.id.dhdV,"", RelativeLayout.class);
    target.avatarInitial = Utils.findRequiredViewAsType(source,
            R.id.dbUx,"", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source,
            R.id.dBOF,"", ImageView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source,
            R.id.dFbT,"", ImageView.class);
    target.replyButton = Utils.findRequiredViewAsType(source,
            R.id.deJb,"", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source,
            R.id.dbip,"", FrameLayout.class);
    target.likeIcon = Utils.findRequiredViewAsType(source,
            R.id.dBwf,"", IconImageView.class);
    target.likesText = Utils.findRequiredViewAsType(source,
            R.id.diez,"", TextView.class);
    target.repliesLayout = Utils.findRequiredViewAsType(source,
            R.id.dgBh,"", LinearLayout.class);
    target.replyOneContainer = Utils.findRequiredViewAsType(source,
            R.id.deTo,"", RelativeLayout.class);
    target.replyOneAvatarText = Utils.findRequiredViewAsType(source,
            R.id.dHei,"", TextView.class);
    target.replyOneUserName = Utils.findRequiredViewAsType(source,
            R.id.dawg,"", TextView.class);
    target.replyOneAvatar = Utils.findRequiredViewAsType(source,
            R.id.decN,"", ImageView.class);
    target.replyOneContent = Utils.findRequiredViewAsType(source,
            R.id.dGAn,"", ExpandableTextView.class);
    target.replyOneDate = Utils.findRequiredViewAsType(source,
            R.id.dixZ,"", TextView.class);
    target.replyOneReplyButton = Utils.findRequiredViewAsType(source,
            R.id.dHEC,"", TextView.class);
    target.replyOneLikeLayout = Utils.findRequiredViewAsType(source,
            R.id.dGqi,"", FrameLayout.class);
    target.replyOneLikeIcon = Utils.findRequiredViewAsType(source,
            R.id.dAlO,"", IconImageView.class);
    target.replyOneLikes = Utils.findRequiredViewAsType(source,
            R.id.dDfT,"", TextView.class);
    target.replyOneMenuIcon = Utils.findRequiredViewAsType(source,
            R.id.dGiJ,"", ImageView.class);
    target.replyTwoContainer = Utils.findRequiredViewAsType(source,
            R.id.detQ,"", RelativeLayout.class);
    target.replyTwoAvatarText = Utils.findRequiredViewAsType(source,
            R.id.dHDp,"", TextView.class);
    target.replyTwoAvatar = Utils.findRequiredViewAsType(source,
            R.id.dcdd,"", ImageView.class);
    target.replyTwoUserName = Utils.findRequiredViewAsType(source,
            R.id.daVJ,"", TextView.class);
    target.replyTwoContent = Utils.findRequiredViewAsType(source,
            R.id.dGaz,"", ExpandableTextView.class);
    target.replyTwoDate = Utils.findRequiredViewAsType(source,
            R.id.diXc,"", TextView.class);
    target.replyTwoReplyButton = Utils.findRequiredViewAsType(source,
            R.id.dHEn,"", TextView.class);
    target.replyTwoLikeLayout = Utils.findRequiredViewAsType(source,
            R.id.dGqj,"", FrameLayout.class);
    target.replyTwoLikeIcon = Utils.findRequiredViewAsType(source,
            R.id.dALA,"", IconImageView.class);
    target.replyTwoLikes = Utils.findRequiredViewAsType(source,
            R.id.dDFL,"", TextView.class);
    target.replyTwoMenuIcon = Utils.findRequiredViewAsType(source,
            R.id.dGio,"", ImageView.class);
    target.moreRepliesText = Utils.findRequiredViewAsType(source,
            R.id.dFUG,"", TextView.class);
    // dividerView is declared as a plain View in the holder, so it is fetched without a type cast.
    target.dividerView = Utils.findRequiredView(source,
            R.id.ddWl,"");
    // The three header icons are assigned last here, but SearHolder's constructor only sets their
    // drawable after the whole binding is done, so the order among these lookups does not matter.
    target.headerIconThree = Utils.findRequiredViewAsType(source,
            R.id.dgeF,"", IconImageView.class);
    target.headerIconTwo = Utils.findRequiredViewAsType(source,
            R.id.dHvt,"", IconImageView.class);
    target.headerIconOne = Utils.findRequiredViewAsType(source,
            R.id.diLW,"", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is kept in a local before the field is cleared, so the statements below can still
    // reach it while any later call already sees null.
    CommentAdapter.SearHolder target = this.target;
    // A second call finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    // Clearing each field drops the holder's references to the item views; the holder object
    // itself stays usable but its view fields read null afterwards.
    target.contentText = null;
    target.userNameText = null;
    target.dateText = null;
    target.contentLayout = null;
    target.avatarInitial = null;
    target.avatarImage = null;
    target.menuIcon = null;
    target.replyButton = null;
    target.likeLayout = null;
    target.likeIcon = null;
    target.likesText = null;
    target.repliesLayout = null;
    target.replyOneContainer = null;
    target.replyOneAvatarText = null;
    target.replyOneUserName = null;
    target.replyOneAvatar = null;
    target.replyOneContent = null;
    target.replyOneDate = null;
    target.replyOneReplyButton = null;
    target.replyOneLikeLayout = null;
    target.replyOneLikeIcon = null;
    target.replyOneLikes = null;
    target.replyOneMenuIcon = null;
    target.replyTwoContainer = null;
    target.replyTwoAvatarText = null;
    target.replyTwoAvatar = null;
    target.replyTwoUserName = null;
    target.replyTwoContent = null;
    target.replyTwoDate = null;
    target.replyTwoReplyButton = null;
    target.replyTwoLikeLayout = null;
    target.replyTwoLikeIcon = null;
    target.replyTwoLikes = null;
    target.replyTwoMenuIcon = null;
    target.moreRepliesText = null;
    target.dividerView = null;
    target.headerIconThree = null;
    target.headerIconTwo = null;
    target.headerIconOne = null;
  }
}
