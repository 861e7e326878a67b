package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class CancelSubscriptionActivity_ViewBinding implements Unbinder {
  private CancelSubscriptionActivity target;

  private View confirmButtonView;

  private View firstButtonView;

  private View secondButtonView;

  @UiThread
  public CancelSubscriptionActivity_ViewBinding(CancelSubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelSubscriptionActivity_ViewBinding(final CancelSubscriptionActivity target,
      View source) {
    this.target = target;

    target.reasonInput = Utils.findRequiredViewAsType(source, R.id.dCzJ, "field 'reasonInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dCnX, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.dCnX, "field 'confirmButton'", TextView.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dDuc, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGMX, "method 'onViewClicked'");
    firstButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfcY, "method 'onViewClicked'");
    secondButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelSubscriptionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.reasonInput = null;
    target.confirmButton = null;
    target.titleText = null;
    target.messageText = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    firstButtonView.setOnClickListener(null);
    firstButtonView = null;
    secondButtonView.setOnClickListener(null);
    secondButtonView = null;
  }
}
