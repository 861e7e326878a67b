/*
 * Asks for the price of one product id and lets the user buy it. onCreate sends the product id to
 * GuideController, and the asynchronous result fills the name and price labels. The purchase
 * button starts a purchase with the loaded data and dismisses only when the purchase callback
 * reports a result. If the data has not arrived yet, the button re-queries and shows a toast
 * instead. Each show() sizes the window, stores the current time in preferences and reports an
 * event. The close icon reports another event and dismisses.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

public class PriceDialog2 extends BaseDialog {

    @BindView(R.id.dilm)
    IconImageView headerIcon;
    @BindView(R.id.dehj)
    TextView titleText;
    @BindView(R.id.dDtc)
    TextView subtitleText;
    @BindView(R.id.dIdC)
    IconImageView ribbonIcon;
    @BindView(R.id.dipD)
    TextView nameText;
    @BindView(R.id.ddPx)
    TextView priceText;

    /**
     * Null until queryProduct returns non-null data. onPurchaseClick uses this as the sign that
     * the product is ready.
     */
    private PriceBean.PriceData priceData;
    private String productId;
    /**
     * Keeps its previous value when a later result has an empty cntNew.
     */
    String nameValue;
    String priceValue;

    public PriceDialog2(Context context, String productId) {
        super(context, R.style.NoBackGroundDialog);
        this.productId = productId;
    }

    private void loadPriceData() {
        GuideController.getInstance().queryProduct(productId, new GuideResultCallback() {
            @Override
            public void onResult(Object data) {
                // A null result leaves priceData unset, so the next purchase click starts a new
                // query.
                if (data != null) {
                    priceData = (PriceBean.PriceData) data;
                    // cntNew is split on "##" into the name part and the price part
                    if (!TextUtils.isEmpty(priceData.getCntNew())) {
                        // For "Gold##9.99", index 0 gives "Gold" and index 1 gives "9.99". The
                        // string is split once for each part.
                        nameValue = priceData.getCntNew().split("##")[0];
                        priceValue = priceData.getCntNew().split("##")[1];
                    }
                    // The labels are set outside the emptiness check, so they show whatever
                    // nameValue and priceValue last held.
                    nameText.setText(nameValue);
                    // A prefix decoded by StringResolver.decode is placed in front of the price
                    // part.
                    priceText.setText(StringResolver.decode(new byte[]{42, 49, 62, 126, 56, 54, 41, 126}, new byte[]{76, 94}) + priceValue);
                }
            }

            @Override
            public void onCancel(Object reason) {

            }
        });
    }

    @OnClick(R.id.dhjI)
    public void onPurchaseClick() {
        // Tapping before the data loads restarts the query and shows a toast rather than
        // purchasing. The user must tap again after the result arrives.
        if (priceData == null) {
            loadPriceData();
            ToastUtil.show(StringResolver.getInstance().getString(1018));
            return;
        }
        // Reported only when a purchase is actually attempted. The close path reports a different
        // first code.
        EventReporter.reportTripleCodes(5, 20, 2);
        // The context is cast to Activity for the purchase flow. The dialog closes only through
        // onResult, so a cancelled purchase leaves it open.
        GuideController.getInstance().purchase((Activity) context, MembershipManager.getInstance().modeOne, priceData, new GuideResultCallback() {

            @Override
            public void onResult(Object data) {
                dismiss();
            }

            @Override
            public void onCancel(Object reason) {

            }
        });
    }

    @OnClick(R.id.dilm)
    public void onCloseClick() {
        EventReporter.reportTripleCodes(2, 20, 2);
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.e9primary_comments;
    }

    @Override
    public void initViews() {
        headerIcon.setMyImageDrawable(247);
        ribbonIcon.setMyImageDrawable(323);
        titleText.setText(StringResolver.getInstance().getString(1186));
        subtitleText.setText(StringResolver.getInstance().getString(1183));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPriceData();
    }

    @Override
    public void show() {
        // Nothing is shown over a finishing activity, and the Activity cast depends on the
        // constructor's context.
        if (((Activity) context).isFinishing())
            return;

        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Orientation is read live at each show. In landscape the width comes from
        // getScreenHeight, so a value of 1080 gives 1080 / 5 * 4 = 864.
        int screenOrientation = context.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ScreenUtil.getScreenHeight(context) / 5 * 4;
        } else {
            params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        // Written on every show that passes the finishing check, so the stored value is the time
        // this dialog was last displayed.
        PreferenceUtils.putLongPref(App.getAppContext(), EncodedStringConstants.KEY_LAST_SHOWN, System.currentTimeMillis());
        EventReporter.reportSingleValue(20);
    }
}
