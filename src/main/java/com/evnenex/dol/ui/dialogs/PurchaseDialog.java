/*
 * Shows a centered purchase prompt for one product id. It queries the product's price when created
 * and starts a purchase when the buy view is tapped. The price arrives through a GuideController
 * callback into priceData. A tap made before then requests the price again and shows a toast
 * instead of buying. Each show records a timestamp preference and reports an event, the buy and
 * cancel taps report their own event codes, and a purchase result dismisses the dialog.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class PurchaseDialog extends BaseDialog {
  @BindView(R.id.dIdC)
  IconImageView badgeIcon;

  @BindView(R.id.deGV)
  TextView quantityText;

  @BindView(R.id.deFM)
  TextView descriptionText;

  @BindView(R.id.dehj)
  TextView titleText;

  @BindView(R.id.dehW)
  TextView buttonText;

  @BindView(R.id.deHc)
  TextView priceLabel;

  @BindView(R.id.dilm)
  IconImageView cancelIcon;

  @BindView(R.id.dDtc)
  TextView headerText;

  @BindView(R.id.degf)
  TextView priceText;

  /**
   * Stays null until a query returns a non-null result, and a null result leaves any earlier value
   * in place.
   */
  private PriceBean.PriceData priceData;
  private String productId;

  public PurchaseDialog(Context context, String productId) {
    super(context, R.style.NoBackGroundDialog);
    this.productId = productId;
  }

  /**
   * Stores only non-null results, and a cancelled query is ignored, so priceData may still be null
   * afterward.
   */
  private void loadPriceData() {
    GuideController.getInstance().queryProduct(productId, new GuideResultCallback() {
      @Override
      public void onResult(Object data) {
        if (data != null) {
          priceData = (PriceBean.PriceData) data;
        }
      }

      @Override
      public void onCancel(Object data) {
      }
    });
  }

  @OnClick({R.id.dhjI})
  public void onPurchaseClick() {
    // Without price data there is nothing to buy, so the query is retried and the user is asked to
    // try again.
    if (priceData == null) {
      loadPriceData();
      ToastUtil.show(StringResolver.getInstance().getString(1018));
      return;
    }
    EventReporter.reportTripleCodes(5, 19, 2);
    // The context must be an Activity. Only onResult dismisses, so a cancelled purchase leaves the
    // dialog open.
    GuideController.getInstance().purchase((Activity) context,
        MembershipManager.getInstance().modeOne, priceData,
        new GuideResultCallback() {
          @Override
          public void onResult(Object data) {
            dismiss();
          }

          @Override
          public void onCancel(Object data) {
          }
        });
  }

  /**
   * Reports the cancel event before closing.
   */
  @OnClick({R.id.dilm})
  public void onCancelClick() {
    EventReporter.reportTripleCodes(2, 19, 2);
    dismiss();
  }

  @Override
  public void initViews() {
    cancelIcon.setMyImageDrawable(247);
    badgeIcon.setMyImageDrawable(323);
    titleText.setText(StringResolver.getInstance().getString(1168));
    headerText.setText(StringResolver.getInstance().getString(1183));
    quantityText.setText(StringResolver.getInstance().getString(923));
    priceLabel.setText(StringResolver.getInstance().getString(982));
    buttonText.setText(StringResolver.getInstance().getString(918));
    priceText.setText(StringResolver.getInstance().getString(933));
    descriptionText.setText(StringResolver.getInstance().getString(1265));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadPriceData();
  }

  /**
   * Returns early on a finishing Activity, so the sizing, timestamp and event below run only when
   * the dialog actually shows.
   */
  @Override
  public void show() {
    if (((Activity) context).isFinishing()) {
      return;
    }
    super.show();

    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // The width is four fifths of the screen height in landscape and of the screen width
    // otherwise. Division comes first, so 1082 gives 1082 / 5 = 216, then 864.
    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      layoutParams.width = ScreenUtil.getScreenHeight(context) / 5 * 4;
    } else {
      layoutParams.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
    }
    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    window.setAttributes(layoutParams);
    window.setGravity(Gravity.CENTER);

    // The time of this showing is saved under a preference key.
    PreferenceUtils.putLongPref(App.getAppContext(),
        EncodedStringConstants.PURCHASE_DIALOG_SHOWN_AT, System.currentTimeMillis());
    EventReporter.reportSingleValue(19);
  }

  @Override
  public int getLayoutId() {
    return R.layout.d6author_selection;
  }
}
