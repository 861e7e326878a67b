/*
 * Shows a full-screen dialog in one of two modes, offering to open a target through ShareHelper or
 * an external link. initViews fills eight images and the mode's texts, sets the event type used in
 * reports, and maps locationInfo to a locationCode. The open option shares that code with the
 * installed app; when the app is not installed, it opens a share URL built from cached plan data.
 * Both options report and then dismiss. Back and outside taps are swallowed, and show() stores the
 * time it was displayed.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PrefKeys;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringResolver;

public class LocationTitlesDialog extends BaseDialog implements DialogInterface.OnKeyListener {
   /**
    * Must be an Activity: openTarget casts it before sharing.
    */
   private Context hostContext;
   /**
    * 0 and 1 choose the text set; any other value leaves header and body unset and eventType at 0.
    */
   private int mode;
   private String locationInfo;
   /**
    * Starts at "0" and keeps that value unless initViews finds a match, so openTarget always has a
    * code to send.
    */
   private String locationCode;
   /**
    * Stays 0 until initViews sets 62 for mode 0 or 61 for mode 1; show() and onOptionClick both
    * report it.
    */
   private int eventType;
   @BindView(R.id.dgDh)
   TextView backText;
   @BindView(R.id.dAfN)
   TextView subtitleText;
   @BindView(R.id.diiB)
   TextView descriptionText;
   @BindView(R.id.dgGU)
   TextView headerText;
   @BindView(R.id.dDEQ)
   IconImageView firstImage;
   @BindView(R.id.dDEM)
   IconImageView secondImage;
   @BindView(R.id.dDeo)
   IconImageView thirdImage;
   @BindView(R.id.dDfb)
   IconImageView fourthImage;
   @BindView(R.id.dDrJ)
   IconImageView fifthImage;
   @BindView(R.id.dbVd)
   TextView linkText;
   @BindView(R.id.dfPM)
   TextView confirmText;
   @BindView(R.id.dCoO)
   IconImageView sixthImage;
   @BindView(R.id.dEQa)
   TextView closeText;
   @BindView(R.id.ddRS)
   IconImageView seventhImage;
   @BindView(R.id.dHpU)
   TextView bodyText;
   @BindView(R.id.dGRb)
   TextView actionText;
   @BindView(R.id.dfIs)
   IconImageView eighthImage;

   public LocationTitlesDialog(Context hostContext, int mode, String locationInfo) {
      super(hostContext, R.style.NoBackGroundDialog);
      this.mode = 0;
      this.locationCode = "0";
      this.eventType = 0;
      this.hostContext = hostContext;
      this.mode = mode;
      this.locationInfo = locationInfo;
   }

   private void openTarget() {
      // Read first but used only when the app is missing; if it is null then, nothing happens.
      UserInfo planData = MembershipManager.getInstance().getCachedPlanData();
      if(ShareHelper.isAppInstalled(this.hostContext, ShareHelper.getBundleId())) {
         ShareHelper.shareCode((Activity)this.hostContext, this.locationCode, 0);
      } else if(planData != null) {
         App.isStartupReady = false;
         PathUtils.openUrlExternally(this.hostContext, AppHelper.buildShareMessage(planData.l3, planData.bundleid, "2", planData.l2, this.locationCode, 0));
      }

   }

   @OnClick({2131363905, 2131363631})
   public void onOptionClick(View view) {
      int id = view.getId();
      if(id != R.id.dgLH) {
         if(id == R.id.dipf) {
            this.openTarget();
            EventReporter.reportTripleCodes(52, this.eventType, 1);
            this.dismiss();
         }
      } else {
         EventReporter.reportTripleCodes(62, this.eventType, 1);
         this.dismiss();
      }
   }

   @Override
   public void initViews() {
      this.eighthImage.setMyImageDrawable(669);
      this.thirdImage.setMyImageDrawable(662);
      this.firstImage.setMyImageDrawable(661);
      this.secondImage.setMyImageDrawable(660);
      this.fifthImage.setMyImageDrawable(664);
      this.fourthImage.setMyImageDrawable(663);
      this.sixthImage.setMyImageDrawable(667);
      this.seventhImage.setMyImageDrawable(668);
      String text;
      String highlight;
      if(this.mode == 0) {
         this.headerText.setText(StringResolver.getInstance().getString(2068));
         text = StringResolver.getInstance().getString(2072);
         highlight = StringResolver.getInstance().getString(2073);
         // bodyText shows the first string with the second string inside it colored aHr; the two
         // modes differ only in string numbers and eventType.
         this.bodyText.setText(SpanUtil.buildColoredSpan(ResourceUtil.getColor(R.color.aHr), text, new String[]{highlight}));
         this.eventType = 62;
      } else if(this.mode == 1) {
         this.headerText.setText(StringResolver.getInstance().getString(2079));
         text = StringResolver.getInstance().getString(2066);
         highlight = StringResolver.getInstance().getString(2067);
         this.bodyText.setText(SpanUtil.buildColoredSpan(ResourceUtil.getColor(R.color.aHr), text, new String[]{highlight}));
         this.eventType = 61;
      }

      this.descriptionText.setText(StringResolver.getInstance().getString(2069));
      this.subtitleText.setText(StringResolver.getInstance().getString(2064));
      this.linkText.setText(StringResolver.getInstance().getString(2057));
      // Underlines the link text
      this.linkText.getPaint().setFlags(8);
      this.confirmText.setText(StringResolver.getInstance().getString(923));
      this.actionText.setText(StringResolver.getInstance().getString(918));
      this.backText.setText(StringResolver.getInstance().getString(982));
      this.closeText.setText(StringResolver.getInstance().getString(780));
      // Null or empty locationInfo leaves locationCode at "0". Checks run in order and the first
      // contained string wins. Mode 0 can give "6", "1" or "0"; any other mode gives "7", "3" or
      // "2"; with no match the code is unchanged.
      if(!TextUtils.isEmpty(this.locationInfo)) {
         if(this.mode == 0) {
            if(this.locationInfo.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
               this.locationCode = "6";
            } else if(this.locationInfo.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
               this.locationCode = "1";
            } else if(this.locationInfo.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
               this.locationCode = "0";
            }
         } else if(this.locationInfo.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            this.locationCode = "7";
         } else if(this.locationInfo.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            this.locationCode = "3";
         } else if(this.locationInfo.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            this.locationCode = "2";
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setCanceledOnTouchOutside(false);
      // Routes every key, including back, to onKey below.
      this.setOnKeyListener(this);
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Consumes every key, so back cannot close the dialog; with
      // setCanceledOnTouchOutside(false), only the two option views dismiss it.
      return true;
   }

   @Override
   public void show() {
      // The context must be an Activity or the cast throws; over a finishing Activity nothing is
      // shown, stored or reported.
      if(!((Activity)this.context).isFinishing()) {
         super.show();
         Window window = this.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         // -1 is MATCH_PARENT on both axes and 17 is Gravity.CENTER, so the window fills the
         // screen.
         attributes.width = -1;
         attributes.height = -1;
         window.setAttributes(attributes);
         window.setGravity(17);
         PreferenceUtils.putLongPref(ResourceUtil.getContext(), PrefKeys.LOCATION_DIALOG_SHOWN_TIME, System.currentTimeMillis());
         // Reports eventType as it stands now: 62 or 61 once initViews has run, otherwise 0.
         EventReporter.reportSessionType(this.eventType, 1);
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.q18titles_location;
   }
}
