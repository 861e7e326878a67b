/*
 * Shows a dialog with an image loaded from a URL, a code string and a title, and reports confirm
 * or cancel. The code and the URL are fixed at construction. onCreate starts the image load, and
 * initViews sets the header drawable and the texts. Either click dismisses first and then calls
 * the ActionListener if one was given. The window wraps its content and is centred.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.StringResolver;

public class ImageConfirmDialog extends BaseDialog {

  @BindView(R.id.dAwM)
  TextView titleText;
  @BindView(R.id.dafF)
  TextView codeText;
  @BindView(R.id.dAJL)
  TextView confirmLink;
  @BindView(R.id.ddAL)
  ImageView iconView;
  @BindView(R.id.dilm)
  IconImageView headerIcon;

  private ActionListener listener;
  /**
   * Shown between angle brackets with a space on each side. For example, "ab12" renders as "< ab12
   * >", and a null code renders as "< null >" through string concatenation.
   */
  private String code;
  private String imageUrl;

  public ImageConfirmDialog(Context context, String captchaCode, String imageUrl, ActionListener callback) {
    super(context, R.style.NoBackGroundDialog);
    listener = callback;
    code = captchaCode;
    this.imageUrl = imageUrl;
  }

  @Override
  public int getLayoutId() {
    return R.layout.g20listen_counter;
  }

  private void loadImage() {
    ImageLoader.load(getContext(), iconView, imageUrl, 0);
  }

  @OnClick(R.id.dAJL)
  public void onConfirmClick() {
    // dismiss() runs before the null check, so the dialog closes even when no listener was given.
    dismiss();
    if (listener != null) {
      listener.onConfirm();
    }
  }

  @OnClick(R.id.dilm)
  public void onCancelClick() {
    // Cancel follows the same order as confirm: dismiss first, then notify.
    dismiss();
    if (listener != null) {
      listener.onCancel();
    }
  }

  @Override
  public void initViews() {
    headerIcon.setMyImageDrawable(205);
    titleText.setText(StringResolver.getInstance().getString(1180));
    confirmLink.setText(StringResolver.getInstance().getString(765));
    codeText.setText("<" + " " + code + " " + ">");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The image load starts at creation, so every displayed instance fetches imageUrl once.
    loadImage();
  }

  @Override
  public void show() {
    // Nothing is shown over a finishing activity. The cast requires an Activity context.
    if (((Activity) context).isFinishing())
      return;

    super.show();
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    window.setGravity(Gravity.CENTER);
  }


  public interface ActionListener {
    void onConfirm();
    void onCancel();
  }
}
