/*
 * Bottom confirmation sheet with a message and an optional confirm button; its two active options
 * forward to a Callback2 and then dismiss. The constructor stores the texts and flags, onCreate
 * sets the visibility and the message, and initViews fills the fixed labels from StringResolver
 * indexes.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class DeleteConfirmDialog extends BaseDialog {
  @BindView(R.id.deRl)
  TextView contentText;

  @BindView(R.id.dHRA)
  LinearLayout confirmButton;

  @BindView(R.id.dfBg)
  TextView confirmText;

  @BindView(R.id.dcEh)
  TextView cancelText;

  @BindView(R.id.dGHt)
  TextView titleText;

  @BindView(R.id.davf)
  LinearLayout hiddenPanel;
  Callback2 callback;
  private String title;
  private final int countValue;
  private final int limitValue;
  private final String message;
  private final boolean hideConfirm;

  public DeleteConfirmDialog(Context context, String title, String message, int param1, int param2,
      boolean hideConfirmButton) {
    super(context, R.style.NoBackGroundDialog);
    this.title = title;
    this.countValue = param1;
    this.limitValue = param2;
    this.message = message;
    this.hideConfirm = hideConfirmButton;
    // Requested in the constructor because a window feature must be set before the dialog's
    // content is created.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  /**
   * Only the confirm button (onConfirm) and dFxV (onDelete) act; davf and dbhP are bound here but
   * fall through the switch. A callback must be set with setCallback before either active option
   * is clicked.
   */
  @OnClick({R.id.davf, R.id.dHRA, R.id.dFxV, R.id.dbhP})
  public void onOptionClick(View view) {
    switch (view.getId()) {
      case R.id.dHRA:
        callback.onConfirm();
        dismiss();
        break;
      case R.id.dFxV:
        callback.onDelete();
        dismiss();
        break;
    }
  }

  @Override
  public void initViews() {
    titleText.setText(StringResolver.getInstance().getString(535));
    cancelText.setText(StringResolver.getInstance().getString(661));
    confirmText.setText(StringResolver.getInstance().getString(751));
  }

  public void setCallback(Callback2 callback) {
    this.callback = callback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hiddenPanel.setVisibility(View.GONE);
    if (hideConfirm) {
      confirmButton.setVisibility(View.GONE);
    } else {
      confirmButton.setVisibility(View.VISIBLE);
    }
    // A null or empty message leaves the layout's text as it is; otherwise every occurrence of a
    // string decoded by StringResolver is removed before display.
    if (!TextUtils.isEmpty(message)) {
      contentText.setText(message.replace(StringResolver.decode(new byte[] {34, 12, 63, 20, 52}, new byte[] {12, 97}), ""));
    }
  }

  /**
   * The context must be an Activity for the cast. The sheet slides in with the popup animation
   * style, takes the full screen width and sits at the bottom.
   */
  @Override
  public void show() {
    if (((Activity) context).isFinishing()) {
      return;
    }
    super.show();
    Window window = getWindow();
    window.setWindowAnimations(R.style.mypopwindow_anim_style);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ScreenUtil.getScreenWidth(context);
    window.setAttributes(layoutParams);
    window.setGravity(Gravity.BOTTOM);
  }

  @Override
  public int getLayoutId() {
    return R.layout.f9text_enrage;
  }

  public interface Callback2 {
    void onConfirm();

    void onDelete();
  }
}
