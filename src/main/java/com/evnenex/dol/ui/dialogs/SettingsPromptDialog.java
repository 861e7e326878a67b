/*
 * Shows a prompt that sends the user to the system internal-storage settings screen. The
 * constructor takes a listener, an orientation value that picks the width base, and a string that
 * is inserted into the message. initViews fills the title, the message and an underlined cancel
 * link. The settings button notifies the listener, launches the settings activity and dismisses.
 * The cancel link only dismisses. Both act only when a listener was given.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

public class SettingsPromptDialog extends BaseDialog {

  @BindView(R.id.dDtc)
  TextView titleText;
  @BindView(R.id.dDVC)
  TextView cancelLink;
  @BindView(R.id.dHpU)
  TextView messageText;

  private SettingsListener listener;
  /**
   * show() compares this with Configuration.ORIENTATION_LANDSCAPE. It is fixed at construction, so
   * a later rotation does not change the width rule.
   */
  private int sizeMode;
  private String highlightText;

  public SettingsPromptDialog(Context context, SettingsListener callback, int orientation, String highlight) {
    super(context, R.style.NoBackGroundDialog);
    listener = callback;
    sizeMode = orientation;
    highlightText = highlight;
  }

  @Override
  public int getLayoutId() {
    return R.layout.g2placement_desc;
  }

  @OnClick(R.id.dhfS)
  public void onSettingsClick() {
    // With a null listener the button does nothing at all: it neither opens settings nor
    // dismisses.
    if (listener != null) {
      listener.onSettingsRequested();
      Intent i = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
      context.startActivity(i);
      dismiss();
    }
  }

  @OnClick(R.id.dDVC)
  public void onCancelClick() {
    // Cancel is also gated on the listener, so with a null listener the link does not dismiss.
    if (listener != null) {
      dismiss();
    }
  }

  @Override
  public void initViews() {
    titleText.setText(StringResolver.getInstance().getString(986));
    // StringFormatter places the highlight string into the resolved message text.
    messageText.setText(StringFormatter.format(StringResolver.getInstance().getString(989), highlightText));
    // setFlags replaces all paint flags and so clears anti-aliasing, which the next line turns
    // back on.
    cancelLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    cancelLink.getPaint().setAntiAlias(true);
    cancelLink.setText(ResourceUtil.getString(R.string.cancel));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void show() {
    // Nothing is shown over a finishing activity. The cast requires an Activity context.
    if (((Activity) context).isFinishing())
      return;

    super.show();
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    if (sizeMode == Configuration.ORIENTATION_LANDSCAPE) {
      // For example, a screen height of 1080 gives 1080 / 5 * 4 = 864 pixels. Integer division
      // drops any remainder before the multiply.
      params.width = ScreenUtil.getScreenHeight(context) / 5 * 4;
    } else {
      params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
    }
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    window.setGravity(Gravity.CENTER);
  }

  public interface SettingsListener {
    void onSettingsRequested();
  }

}
