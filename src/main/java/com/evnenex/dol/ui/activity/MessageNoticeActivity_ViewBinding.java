package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
  private MessageNoticeActivity target;

  private View editToggleView;

  private View deleteView;

  private View updateView;

  private View helpView;

  private View commentBoxClickView;

  private View backView;

  private View closeBannerView;

  @UiThread
  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.dfzd, "", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dFNt, "field 'editToggleIcon' and method 'handleClick'");
    target.editToggleIcon = Utils.castView(view, R.id.dFNt, "", IconImageView.class);
    editToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.ddmN, "", LinearLayout.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.ddpG, "field 'messageList'", RecyclerView.class);
    target.editBar = Utils.findRequiredViewAsType(source, R.id.digK, "", LinearLayout.class);
    target.checkAllIcon = Utils.findRequiredViewAsType(source, R.id.dAmT, "", IconImageView.class);
    target.emptyHintText = Utils.findRequiredViewAsType(source, R.id.dEEz, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.demI, "field 'deleteButton' and method 'handleClick'");
    target.deleteButton = Utils.castView(view, R.id.demI, "", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfFF, "field 'updateLabel' and method 'handleClick'");
    target.updateLabel = Utils.castView(view, R.id.dfFF, "", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diyu, "field 'settingsLabel' and method 'handleClick'");
    target.settingsLabel = Utils.castView(view, R.id.diyu, "", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.tipText = Utils.findRequiredViewAsType(source, R.id.dizk, "", TextView.class);
    target.networkBanner = Utils.findRequiredViewAsType(source, R.id.denv, "field 'networkBanner'", RelativeLayout.class);
    target.notifyBar = Utils.findRequiredViewAsType(source, R.id.dcsE, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dglP, "field 'commentBoxLayout' and method 'handleClick'");
    target.commentBoxLayout = Utils.castView(view, R.id.dglP, "", RelativeLayout.class);
    commentBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.commentBoxView = Utils.findRequiredView(source, R.id.dadq, "field 'commentBoxView'");
    target.commentText = Utils.findRequiredViewAsType(source, R.id.dDVH, "", TextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.dFeC, "", IconImageView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.deSV, "", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dCHc, "method 'handleClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbcx, "method 'handleClick'");
    closeBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNoticeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.headerText = null;
    target.editToggleIcon = null;
    target.actionBar = null;
    target.messageList = null;
    target.editBar = null;
    target.checkAllIcon = null;
    target.emptyHintText = null;
    target.deleteButton = null;
    target.updateLabel = null;
    target.settingsLabel = null;
    target.tipText = null;
    target.networkBanner = null;
    target.notifyBar = null;
    target.commentBoxLayout = null;
    target.commentBoxView = null;
    target.commentText = null;
    target.backIcon = null;
    target.moreIcon = null;

    editToggleView.setOnClickListener(null);
    editToggleView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    commentBoxClickView.setOnClickListener(null);
    commentBoxClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeBannerView.setOnClickListener(null);
    closeBannerView = null;
  }
}
