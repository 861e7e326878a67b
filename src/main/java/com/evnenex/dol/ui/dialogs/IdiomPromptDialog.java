/*
 * Shows a full-width sheet at the bottom of the screen with a title, a message and three icons,
 * and reports its steps to EventReporter. Tapping the primary view sends a logged-out user to
 * login. A logged-in user whose ubt flag is false instead gets an InfoDialog, whose confirm
 * re-checks the subscription through BillingManager and shows the result as a toast. Every dismiss
 * logs step 4, and styleType 1 adds a counter event on create.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.MyAnimationUtils;
import com.evnenex.dol.util.StringResolver;

public class IdiomPromptDialog extends BaseDialog {
   private final int styleType;
   @BindView(R.id.daYv)
   TextView titleLabel;
   @BindView(R.id.dHpU)
   TextView messageLabel;
   @BindView(R.id.dglI)
   IconImageView firstIcon;
   @BindView(R.id.dhvI)
   IconImageView secondIcon;
   @BindView(R.id.dCvE)
   IconImageView thirdIcon;

   public IdiomPromptDialog(Context context, int styleType) {
      super(context, R.style.NoBackGroundDialog);
      this.styleType = styleType;
   }

   /**
    * Every step is reported under the same first code, 8.
    */
   private void logStep(int step) {
      EventReporter.reportTwoCodes(8, step);
   }

   private void showConfirmDialog(String message, String type) {
      InfoDialog dialog = new InfoDialog(this.context, type, StringResolver.getInstance().getString(948), StringResolver.getInstance().getString(941), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
         @Override
         public void onConfirm() {
            // Only the InfoDialog's confirm starts the check; the result comes back through
            // VerifyCallback and is shown only as a toast.
            BillingManager.getInstance().checkSubscriptionStatus(new BillingManager.VerifyCallback() {
               @Override
               public void onFail() {
                  ToastUtil.show(StringResolver.getInstance().getString(970));
               }

               @Override
               public void onSuccess() {
                  ToastUtil.show(StringResolver.getInstance().getString(972));
               }
            });
         }

         @Override
         public void onLinkClick() {
         }
      });
      dialog.show();
      dialog.setMessage(message);
   }

   @Override
   public void dismiss() {
      super.dismiss();
      this.logStep(4);
   }

   @OnClick(2131363021)
   public void onPrimaryClick() {
      // Logged out: login opens with "2". Logged in with ubt false: the InfoDialog is shown.
      // Logged in with ubt true: nothing is done and the dialog stays. Step 3 is logged in all
      // three cases; in the first two it comes after the step 4 that dismiss() sends.
      if(!UserManager.isLoggedIn()) {
         ActivityLauncher.openLogin(this.context, "2");
         this.dismiss();
      } else if(UserManager.isLoggedIn() && !UserManager.getUserInfo().ubt) {
         this.showConfirmDialog(StringResolver.getInstance().getString(958), "1");
         this.dismiss();
      }

      this.logStep(3);
   }

   @Override
   public void initViews() {
      this.firstIcon.setMyImageDrawable(219);
      this.secondIcon.setMyImageDrawable(250);
      this.thirdIcon.setMyImageDrawable(17);
      this.messageLabel.setText(StringResolver.getInstance().getString(1251));
      this.titleLabel.setText(StringResolver.getInstance().getString(421));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      MyAnimationUtils.animateViews(this.firstIcon, this.thirdIcon, 0, 2);
      // styleType is fixed in the constructor; only value 1 sends the counter event.
      if(this.styleType == 1) {
         EventReporter.reportCounter(9);
      }

   }

   @Override
   public void show() {
      // The context must be an Activity or the cast throws; nothing is shown over a finishing one.
      if(!((Activity)this.context).isFinishing()) {
         super.show();
         Window window = this.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         // -1 is MATCH_PARENT and -2 WRAP_CONTENT, so the window spans the screen width and is as
         // tall as its content.
         attributes.width = -1;
         attributes.height = -2;
         window.setAttributes(attributes);
         // 80 is Gravity.BOTTOM, so the sheet sits at the lower edge of the screen.
         window.setGravity(80);
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.p11prompt_idiom;
   }
}
