/*
 * Shows a menu dialog with five tappable option rows, a favorite-status row and, outside the
 * bottom layout, a medium-rectangle banner ad. Each option reports to a Listener and then closes
 * the dialog. The layout type given at construction picks both the layout resource and the window
 * placement. A value of 1 gives a full-width sheet docked at the bottom, and any other value gives
 * a full-window dialog with a right-aligned panel one third of the screen wide. Every dismissal
 * pauses the alternate banner and then calls Listener.onCancel.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ActionMenuDialog extends BaseDialog implements DialogInterface.OnKeyListener {
  @BindView(R.id.dhQw)
  LinearLayout panelLayout;

  @BindView(R.id.dcfG)
  LinearLayout optionC;

  @BindView(R.id.dcBU)
  IconImageView secondIcon;

  @BindView(R.id.ddHt)
  TextView secondLabel;

  @BindView(R.id.dFIr)
  LinearLayout optionD;

  @BindView(R.id.dGCS)
  IconImageView firstIcon;

  @BindView(R.id.dfSu)
  TextView firstLabel;

  @BindView(R.id.dCVG)
  IconImageView thirdIcon;

  @BindView(R.id.dakR)
  TextView titleText;

  @BindView(R.id.dAOX)
  LinearLayout optionE;

  @BindView(R.id.dFSR)
  IconImageView fourthIcon;

  @BindView(R.id.daDp)
  TextView bottomLabel;

  @BindView(R.id.dFrA)
  RelativeLayout adContainer;

  @BindView(R.id.dgRY)
  TextView statusText;

  @BindView(R.id.dgAA)
  ImageView adCloseIcon;

  @BindView(R.id.dBkY)
  ImageView premiumBadge;

  @BindView(R.id.dCMW)
  IconImageView statusIcon;

  @BindView(R.id.ddNs)
  LinearLayout optionB;

  @BindView(R.id.dGIv)
  ImageView checkImage;

  @BindView(R.id.dBmI)
  LinearLayout optionA;

  @BindView(R.id.ddyB)
  ImageView adBadge;
  private Listener listener;
  /**
   * 1 selects the bottom-sheet layout and placement. Any other value selects the side panel, which
   * also loads the banner ad.
   */
  private int layoutType;
  private int extraFlag;
  /**
   * Looked up in MovieManager's favorites to choose the status icon.
   */
  private String userId;

  /**
   * The context is cast to Activity in show and in the ad call, so it must be an Activity or those
   * casts throw ClassCastException.
   */
  public ActionMenuDialog(Context context, Listener listener, int layoutType,
      int extraFlag, String userId, boolean flag) {
    super(context, R.style.NoBackGroundDialog);
    this.context = context;
    this.listener = listener;
    this.layoutType = layoutType;
    this.extraFlag = extraFlag;
    this.userId = userId;
  }

  /**
   * Reads the bound view fields, so it runs from onCreate after super.onCreate. An option tap
   * calls its own listener method and then dismiss, and dismiss calls onCancel, so the listener
   * sees the option callback first and onCancel second.
   */
  private void setupListeners() {
    optionC.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onOptionC();
        dismiss();
      }
    });
    optionE.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onOptionE();
        dismiss();
      }
    });
    optionA.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onOptionA();
        dismiss();
      }
    });
    optionB.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onOptionB();
        dismiss();
      }
    });
    optionD.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onOptionD();
        dismiss();
      }
    });

    // Only the status icon differs between a favorite and a non-favorite userId.
    if (MovieManager.getInstance().existsFavorite(userId)) {
      statusIcon.setMyImageDrawable(589);
      statusText.setText(StringResolver.getInstance().getString(1132));
    } else {
      statusIcon.setMyImageDrawable(576);
      statusText.setText(StringResolver.getInstance().getString(1132));
    }

    // Badges follow premium state first. The check below then hides both rows whenever ads should
    // not be shown, whatever updateAdVisibility left.
    updateAdVisibility(MembershipManager.getInstance().isPremium());

    if (!MembershipManager.getInstance().shouldShowAds()) {
      optionE.setVisibility(View.GONE);
      optionA.setVisibility(View.GONE);
    }
  }

  /**
   * For premium users the check image, ad badge and premium badge are all shown. Otherwise the ad
   * badge appears only when the remaining count is at least 3 and ads should be shown. For
   * example, a count of 2 hides it even with ads on, while 5 with ads on shows it.
   */
  private void updateAdVisibility(boolean isPremium) {
    if (isPremium) {
      checkImage.setVisibility(View.VISIBLE);
      adBadge.setVisibility(View.VISIBLE);
      premiumBadge.setVisibility(View.VISIBLE);
      optionA.setVisibility(View.GONE);
    } else {
      optionA.setVisibility(View.GONE);
      if (MembershipManager.getInstance().getRemainingCount() < 3) {
        adBadge.setVisibility(View.GONE);
      } else if (MembershipManager.getInstance().shouldShowAds()) {
        adBadge.setVisibility(View.VISIBLE);
      } else {
        adBadge.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Runs the base dismiss, pauses the alternate banner, then notifies onCancel, so this path
   * covers option taps as well as plain closes.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    BannerAdManager.getInstance().pauseMrecAlt();
    listener.onCancel();
  }

  @Override
  public int getLayoutId() {
    if (layoutType == 1) {
      return R.layout.g6left_operations;
    }
    return R.layout.r19completed_history;
  }

  /**
   * Fills the fixed icons and labels from resolver ids. setupListeners later writes statusText
   * again.
   */
  @Override
  public void initViews() {
    firstIcon.setMyImageDrawable(581);
    secondIcon.setMyImageDrawable(298);
    thirdIcon.setMyImageDrawable(570);
    fourthIcon.setMyImageDrawable(588);
    firstLabel.setText(StringResolver.getInstance().getString(137));
    secondLabel.setText(StringResolver.getInstance().getString(803));
    titleText.setText(StringResolver.getInstance().getString(671));
    statusText.setText(StringResolver.getInstance().getString(615));
    bottomLabel.setText(StringResolver.getInstance().getString(317));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupListeners();
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    window.setAttributes(layoutParams);
    // The panel's layout params are read before the window is sized, because the bottom sheet
    // copies the panel's height into the window.
    ViewGroup.LayoutParams panelParams = panelLayout.getLayoutParams();
    if (layoutType == 1) {
      // Bottom sheet: full screen width, panel height, bottom gravity and a bottom-to-top
      // animation.
      layoutParams.width = ScreenUtil.getScreenWidth(context);
      layoutParams.height = panelParams.height;
      window.setGravity(Gravity.BOTTOM);
      window.setWindowAnimations(R.style.buttom_to_up);
    } else {
      // Side panel: the window fills the screen, sits at the right and animates in from the right.
      layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
      layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
      window.setGravity(Gravity.RIGHT);
      window.setWindowAnimations(R.style.right_to_left);
    }
    window.setAttributes(layoutParams);
    if (layoutType != 1) {
      // Integer third of the screen width, for example a 1080 px wide screen gives a 360 px panel.
      panelParams.width = ScreenUtil.getScreenWidth(context) / 3;
      panelLayout.setLayoutParams(panelParams);
      // Tapping the close icon passes the ad container and its current size to PromoViews. The
      // callback hides the close icon and the container and pauses the banner.
      adCloseIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PromoViews.showPromoDialogSized(context, adContainer,
              adContainer.getWidth(), adContainer.getHeight(),
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  adCloseIcon.setVisibility(View.GONE);
                  adContainer.setVisibility(View.GONE);
                  BannerAdManager.getInstance().pauseMrecAlt();
                }
              });
        }
      });
      // Only onAdLoaded acts, by revealing the close icon and container. The null checks matter
      // because the binding's unbind can null these fields before the load arrives.
      BannerAdManager.getInstance().showMrecAlt(adContainer, (Activity) context,
          new MaxAdViewAdListener() {
        @Override
        public void onAdExpanded(MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
          if (adCloseIcon != null && adContainer != null) {
            adCloseIcon.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
        }
      });
      // If the container is already visible here, the close icon appears at once instead of
      // waiting for a load.
      if (adContainer.getVisibility() == View.VISIBLE) {
        adCloseIcon.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Skips showing on a finishing Activity so no dialog window is attached to an Activity that is
   * going away.
   */
  @Override
  public void show() {
    if (((Activity) context).isFinishing()) {
      return;
    }
    super.show();
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
    return true;
  }

  /**
   * onCancel fires on every dismiss, and each remaining method matches one option row.
   */
  public interface Listener {
    void onCancel();

    void onOptionA();

    void onOptionB();

    void onOptionC();

    void onOptionD();

    void onOptionE();
  }
}
