/*
 * Binds MessageActivity's views and click handlers through ButterKnife. The constructor looks up
 * each required view under a source view, casts it, stores it in the activity's fields, and
 * attaches debounced listeners that all forward to the activity's single onViewClick. Six
 * clickable views are also kept here so that unbind can detach their listeners later. The binding
 * is built once after the layout is in place and unbound once; a second unbind throws because
 * target is cleared first.
 */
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

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MessageActivity target;

  /**
   * Views that received a listener are kept separately, because the fifth and sixth have no field
   * on the activity and could not otherwise be reached in unbind.
   */
  private View firstClickable;

  private View secondClickable;

  private View thirdClickable;

  private View fourthClickable;

  private View fifthClickable;

  private View sixthClickable;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, and the typed variants also
    // throw if the view is not of the given class; the description string only feeds that error
    // message.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dfzd, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dFNt, "field 'toolbarIcon' and method 'onViewClick'");
    target.toolbarIcon = Utils.castView(view, R.id.dFNt, "", IconImageView.class);
    this.firstClickable = view;
    // All six listeners call the same onViewClick, which must tell them apart by the view passed
    // in. DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.editBar = Utils.findRequiredViewAsType(source, R.id.ddmN, "", LinearLayout.class);
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.ddpG, "field 'messageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.diyu, "field 'loginButton' and method 'onViewClick'");
    target.loginButton = Utils.castView(view, R.id.diyu, "", TextView.class);
    this.secondClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.dizk, "", TextView.class);
    target.loginTipLayout = Utils.findRequiredViewAsType(source, R.id.denv, "field 'loginTipLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dAjj, "field 'selectAllText' and method 'onViewClick'");
    target.selectAllText = Utils.castView(view, R.id.dAjj, "field 'selectAllText'", TextView.class);
    this.thirdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAVc, "field 'deleteButton' and method 'onViewClick'");
    target.deleteButton = Utils.castView(view, R.id.dAVc, "", TextView.class);
    this.fourthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ddiC, "field 'loadingLayout'", RelativeLayout.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.deSV, "", IconImageView.class);
    // Bound for its click only: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.dCHc, "method 'onViewClick'");
    this.fifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbcx, "method 'onViewClick'");
    this.sixthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Guards against a second unbind; clearing this.target right after makes the next call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the torn-down layout.
    target.headerText = null;
    target.toolbarIcon = null;
    target.editBar = null;
    target.messageRecyclerView = null;
    target.loginButton = null;
    target.emptyText = null;
    target.loginTipLayout = null;
    target.selectAllText = null;
    target.deleteButton = null;
    target.loadingLayout = null;
    target.emptyIcon = null;

    // Removing listeners matters because each anonymous listener captures the activity; dropping
    // them lets the views and the activity be collected independently.
    firstClickable.setOnClickListener(null);
    firstClickable = null;
    secondClickable.setOnClickListener(null);
    secondClickable = null;
    thirdClickable.setOnClickListener(null);
    thirdClickable = null;
    fourthClickable.setOnClickListener(null);
    fourthClickable = null;
    fifthClickable.setOnClickListener(null);
    fifthClickable = null;
    sixthClickable.setOnClickListener(null);
    sixthClickable = null;
  }
}
