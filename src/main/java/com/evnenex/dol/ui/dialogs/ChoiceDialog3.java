/*
 * Shows a two-button choice dialog that is centred and four fifths of the screen width wide. The
 * caller sets a ChoiceListener and a selection string before the dialog is created. onCreate uses
 * the selection to set a drawable on one of two option icons, and initViews fills the two labels
 * from StringResolver. Each button click forwards to the listener and then dismisses. The views
 * come from the matching ChoiceDialog3_ViewBinding.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ChoiceDialog3 extends BaseDialog {

  @BindView(R.id.dcEy)
  IconImageView optionTwoIcon;
  @BindView(R.id.dHil)
  IconImageView optionOneIcon;
  @BindView(R.id.dcqu)
  TextView secondaryText;
  @BindView(R.id.deOx)
  TextView primaryText;

  /**
   * Receives both button callbacks. The click handlers call it without a null check, so
   * setListener must run before either button can be clicked.
   */
  private ChoiceListener listener;
  /**
   * Only "1" and "2" change an icon. Any other value, including null, leaves both icons as the
   * layout defines them.
   */
  private String selection;

  public ChoiceDialog3(Context context) {
    super(context, R.style.NoBackGroundDialog);
  }

  // Marks the icon of the currently selected option.
  private void applyIcons() {
    // TextUtils.equals accepts null, so an unset selection matches neither branch instead of
    // throwing.
    if (TextUtils.equals(selection, "1")) {
      optionOneIcon.setMyImageDrawable(272);

    } else if (TextUtils.equals(selection, "2")) {
      optionTwoIcon.setMyImageDrawable(272);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.u12redirect_referer;
  }

  @OnClick(R.id.deDN)
  public void onSecondaryClick() {
    listener.onSecondaryAction();
    dismiss();
  }

  @OnClick(R.id.dGWc)
  public void onPrimaryClick() {
    listener.onPrimaryAction();
    dismiss();
  }

  @Override
  public void initViews() {
    primaryText.setText(StringResolver.getInstance().getString(454));
    secondaryText.setText(StringResolver.getInstance().getString(374));
  }

  public void setListener(ChoiceListener callback) {
    listener = callback;
  }

  /**
   * Must be called before the dialog is first created, because applyIcons reads the value only in
   * onCreate. Later calls do not refresh the icons.
   */
  public void setSelection(String value) {
    selection = value;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyIcons();
  }

  @Override
  public void show() {
    // Nothing is shown over a finishing activity. The cast requires the constructor's context to
    // be an Activity.
    if (((Activity) context).isFinishing())
      return;

    super.show();
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Integer division runs before the multiply. A 1080-pixel width gives 1080 / 5 = 216, times 4
    // = 864. A 1082-pixel width also gives 864, because the remainder is dropped.
    params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    window.setGravity(Gravity.CENTER);
  }


  public interface ChoiceListener {
    void onPrimaryAction();
    void onSecondaryAction();
  }
}
