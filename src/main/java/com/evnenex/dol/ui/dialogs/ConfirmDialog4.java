/*
 * Shows a modal confirm box with a title, a confirm text and a close text, and reports the user's
 * choice to a ConfirmCallback. Confirm passes on the first non-empty of four stored strings with a
 * type code. Close calls onClose. Both then dismiss. Outside touches and every key are swallowed,
 * so only these two views end the dialog. Labels come from StringResolver by number: title and
 * confirm in onCreate, close in initViews.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ConfirmDialog4 extends BaseDialog implements DialogInterface.OnKeyListener {
   @BindView(R.id.dDtc)
   TextView titleText;
   @BindView(R.id.dAXi)
   TextView confirmText;
   @BindView(R.id.dCWK)
   TextView closeText;
   private Activity ownerActivity;
   /**
    * May be null; both click handlers then skip the callback and only dismiss.
    */
   private ConfirmDialog4.ConfirmCallback callback;
   private String primaryValue;
   private String secondaryValue;
   private String tertiaryValue;
   private String fallbackValue;
   private String titleValue;

   /**
    * The four strings are only stored here; onConfirmClick checks them later in the same order
    * they are passed: primary, secondary, tertiary, fallback.
    */
   public ConfirmDialog4(Context context, String titleValue, String primaryValue, String secondaryValue, String tertiaryValue, String fallbackValue, ConfirmDialog4.ConfirmCallback callback) {
      super(context, R.style.NoBackGroundDialog);
      this.callback = callback;
      this.titleValue = titleValue;
      this.secondaryValue = secondaryValue;
      this.tertiaryValue = tertiaryValue;
      this.fallbackValue = fallbackValue;
      this.primaryValue = primaryValue;
   }

   /**
    * Needs titleText and confirmText bound before it runs; onCreate calls it after super.onCreate.
    */
   private void setDefaultTexts() {
      this.titleText.setText(StringResolver.getInstance().getString(696));
      this.confirmText.setText(StringResolver.getInstance().getString(360));
   }

   // Passes the first non-empty value on, together with a code for which value it was.
   @OnClick(2131362120)
   public void onConfirmClick() {
      if(this.callback != null) {
         String value;
         int type;
         // TextUtils.isEmpty treats null and "" alike, so either falls through; e.g. primary null
         // and secondary "ab" gives onResult("ab", 1).
         if(!TextUtils.isEmpty(this.primaryValue)) {
            value = this.primaryValue;
            type = 5;
         } else if(!TextUtils.isEmpty(this.secondaryValue)) {
            value = this.secondaryValue;
            type = 1;
         } else if(!TextUtils.isEmpty(this.tertiaryValue)) {
            value = this.tertiaryValue;
            type = 4;
         } else if(!TextUtils.isEmpty(this.fallbackValue)) {
            value = this.fallbackValue;
            type = 2;
         } else {
            // With all four empty the callback still fires, with "" and type 0.
            value = "";
            type = 0;
         }

         this.callback.onResult(value, type);
      }

      this.dismiss();
   }

   @OnClick(2131362333)
   public void onCloseClick() {
      if(this.callback != null) {
         this.callback.onClose();
      }

      this.dismiss();
   }

   @Override
   public void initViews() {
      this.closeText.setText(StringResolver.getInstance().getString(589));
   }

   public Activity getActivity() {
      return this.ownerActivity;
   }

   public void setActivity(Activity ownerActivity) {
      this.ownerActivity = ownerActivity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setCanceledOnTouchOutside(false);
      // Routes every key, including back, to onKey below.
      this.setOnKeyListener(this);
      this.setDefaultTexts();
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Returning true consumes every key event, so back cannot dismiss; with
      // setCanceledOnTouchOutside(false), only a button tap closes the dialog.
      return true;
   }

   @Override
   public void show() {
      // The context given to the constructor must be an Activity or this cast throws
      // ClassCastException; if it is finishing, nothing is shown or sized.
      if(!((Activity)this.context).isFinishing()) {
         super.show();
         Window window = this.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         // Divides before multiplying, so the remainder is dropped: 1080 px gives 216 * 4 = 864,
         // and 1084 px also gives 864.
         attributes.width = ScreenUtil.getScreenWidth(this.context) / 5 * 4;
         attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
         window.setAttributes(attributes);
         window.setGravity(Gravity.CENTER);
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.m21tacitly_dialog;
   }

   public interface ConfirmCallback {
      void onResult(String value, int type);

      void onClose();
   }
}
