/*
 * Shows a subscription prompt whose price data is fetched by priceId when the dialog is created
 * and kept in priceData for a later purchase. The subscribe button has two routes. When membership
 * price and plan data are already cached, it opens a confirmation dialog that leads to a share
 * flow or an external URL. Otherwise it starts a purchase with the loaded priceData, reloading it
 * first if it has not arrived. The underlined link closes the dialog, and touches beyond the
 * window edges notify the OnCloseListener. show sizes the window to four fifths of the screen, and
 * the show, subscribe and close paths report counters tagged 29 when flag is empty and 28
 * otherwise.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.billing.BillingManager2;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

public class PriceDialog extends BaseDialog {
    @BindView(R.id.diAa)
    TextView linkText;
    @BindView(R.id.dBrI)
    TextView labelText;
    @BindView(R.id.dEFY)
    IconImageView iconImage;

    /**
     * Null until the load callback delivers a result; onSubscribeClick treats null as not loaded
     * yet.
     */
    private PriceBean.PriceData priceData;
    private OnCloseListener listener;
    private String priceId, flag;

    /**
     * Filled from priceData's cntNew only when that text is non-empty; otherwise they keep their
     * previous value, null at first.
     */
    String firstPart, secondPart;
    /**
     * Reassigned on every subscribe click, to 29 when flag is null or empty and to 28 otherwise.
     */
    int statusCode = 0;
    String shareType;

    public PriceDialog(Context context, String priceId, String flag) {
        super(context, R.style.NoBackGroundDialog);
        this.priceId = priceId;
        this.flag = flag;
    }

    private void loadPriceData() {
        BillingManager2.getInstance().loadPriceByIdFallback(priceId, new GuideResultCallback() {
            @Override
            public void onResult(Object object) {
                // A null result assigns nothing, so a failed reload leaves earlier priceData in
                // place.
                if (object != null) {
                    priceData = (PriceBean.PriceData) object;
                    if (!TextUtils.isEmpty(priceData.getCntNew())) {
                        // cntNew holds two parts separated by "##"
                        firstPart = priceData.getCntNew().split("##")[0];
                        secondPart = priceData.getCntNew().split("##")[1];
                    }
                }
            }

            // Cancel is ignored, so priceData keeps whatever it held before.
            @Override
            public void onCancel(Object object) {
            }
        });
    }

    /**
     * Coordinates are relative to the dialog window, so a touch counts as outside only beyond the
     * window touch slop past an edge. With slop 16 and a decor width of 800, x = -20 and x = 820
     * are outside, while x = -10 and x = 810 are not.
     */
    private boolean isOutsideTouch(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decor = getWindow().getDecorView();
        return x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(R.id.dhjI)
    public void onSubscribeClick() {
        // TextUtils.isEmpty treats null and "" alike, so a dialog built without a flag reports 29.
        statusCode = TextUtils.isEmpty(flag) ? 29 : 28;
        UserInfo cachedPlanData = MembershipManager.getInstance().getCachedPlanData();
        // The share route needs both the cached price data and the cached plan data; if either is
        // missing the purchase route runs.
        if (MembershipManager.getInstance().hasPriceData() && cachedPlanData != null) {
            openShareDialog(getPriceText());
            EventReporter.reportCount(26, statusCode);
        } else {
            EventReporter.reportCount(5, statusCode);
            // With no price loaded yet, this click retries the load and shows a toast but does not
            // purchase. The user must tap again after the callback has filled priceData.
            if (priceData == null) {
                loadPriceData();
                ToastUtil.show(StringResolver.getInstance().getString(1018));
            } else {
                EventReporter.reportTripleCodes(5, TextUtils.isEmpty(flag) ? 29 : 28,
                        2);
                // The context must be an Activity here. The dialog is dismissed only when the
                // purchase reports a result, and a cancel leaves it open.
                BillingManager2.getInstance().purchase((Activity) context, MembershipManager.getInstance().modeOne,
                        priceData, new GuideResultCallback() {
                            @Override
                            public void onResult(Object object) {
                                dismiss();
                            }

                            @Override
                            public void onCancel(Object object) {
                            }
                        });
            }
        }

        // Runs after every branch, including the reload branch, so the listener hears onClose even
        // when the dialog stays on screen.
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(R.id.diAa)
    public void onCloseClick() {
        // Only the exact flag "1" posts the RxBus event; null and every other value skip it.
        if (TextUtils.equals(flag, "1")) {
            RxBus.getInstance().post(EncodedStringConstants.V);
        }
        EventReporter.reportCount(2, TextUtils.isEmpty(flag) ? 29 : 28);

        if (listener != null) {
            listener.onClose();
        }
        // The listener is notified before dismiss, so it runs while the dialog is still showing.
        dismiss();
    }

    @Override
    public void initViews() {
        // setFlags replaces all paint flags with underline alone, clearing anti-aliasing, which is
        // why the next line turns it back on.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.getPaint().setAntiAlias(true);
        linkText.setText(StringResolver.getInstance().getString(1426));
        labelText.setText(StringResolver.getInstance().getString(1428));
        iconImage.setMyImageDrawable(557);
    }

    public String getPriceText() {
        // Returns "" when no price data is cached, or, outside the promo case, when t1 is empty.
        PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
        if (priceData2 != null) {
            // In the promo case, the price comes from h2, or from StringResolver.decode when h2 is
            // empty. It is formatted into string 1662, and string 1143 is appended.
            if (AppStateUtils.isPromoEligible()) {
                String price;
                if (!TextUtils.isEmpty(priceData2.month.h2)) {
                    price = priceData2.month.h2;
                } else {
                    price = StringResolver.decode(new byte[]{}, new byte[]{});
                }
                return StringFormatter.format(StringResolver.getInstance().getString(1662), price)
                        + StringResolver.getInstance().getString(1143);

            } else {
                if (!TextUtils.isEmpty(priceData2.month.t1)) {
                    return priceData2.month.t1;
                }
            }
        }
        return "";
    }

    private void openShareDialog(final String text) {
        // Fixed to "1" before the confirm dialog opens, and passed to both the installed-app share
        // call and the fallback share message.
        shareType = "1";
        GifConfirmDialog gifConfirmDialog = new GifConfirmDialog(context, new GifConfirmDialog.GifConfirmCallback() {
            @Override
            public void onConfirm() {
                // Plan data is read when the user confirms rather than when the dialog opened, so
                // the branches below see the cache at that moment.
                UserInfo userInfoObj = MembershipManager.getInstance().getCachedPlanData();
                // Three routes, tried in order. In the promo case with plan data, an encoded share
                // URL built with two stored preferences is opened. Otherwise, if the share app is
                // installed, it handles the code. Otherwise a plain share URL is opened, and
                // nothing happens if plan data is missing.
                if (AppStateUtils.isPromoEligible() && userInfoObj != null) {
                    String a3Pref = PreferenceUtils.getStringPref(
                            App.getAppContext(),
                            EncodedStringConstants.A3,
                            ""
                    );
                    String k2Pref = PreferenceUtils.getStringPref(
                            App.getAppContext(),
                            EncodedStringConstants.K2,
                            ""
                    );
                    // App.isStartupReady is cleared before either external URL is opened, but not
                    // on the installed-app route.
                    App.isStartupReady = false;
                    PathUtils.openUrlExternally(
                            context,
                            AppHelper.buildShareMessageEncoded(
                                    userInfoObj.l3,
                                    userInfoObj.bundleid,
                                    "2",
                                    userInfoObj.l2,
                                    "0",
                                    k2Pref,
                                    a3Pref
                            )
                    );
                } else if (ShareHelper.isAppInstalled(context, ShareHelper.getBundleId())) {
                    ShareHelper.shareCode((Activity) context, shareType, 0);
                } else {
                    if (userInfoObj != null) {
                        App.isStartupReady = false;
                        PathUtils.openUrlExternally(
                                context,
                                AppHelper.buildShareMessage(
                                        userInfoObj.l3,
                                        userInfoObj.bundleid,
                                        "2",
                                        userInfoObj.l2,
                                        shareType,
                                        0
                                )
                        );
                    }
                }
            }

            @Override
            public void close() {
            }
        }, "7", text);
        gifConfirmDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first price load when the dialog is created; onSubscribeClick retries it if
        // priceData is still null.
        loadPriceData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside touch only notifies the listener; the event still goes on to the default
        // dialog handling.
        if (isOutsideTouch(getContext(), event)) {
            notifyClose();
        }
        return super.onTouchEvent(event);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Requires an Activity context. A finishing activity gets no dialog, and then neither the
        // sizing nor the show record below happens.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Landscape takes four fifths of the screen height, portrait four fifths of the width.
        // Division comes first, so a width of 1080 gives 216 * 4 = 864, and 1084 also gives 864.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (ScreenUtil.getScreenHeight(context) / 5) * 4;
        } else {
            lp.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Stores the show time in milliseconds under the Y1 preference key, then reports the show
        // with the 29 or 28 tag.
        PreferenceUtils.putLongPref(App.getAppContext(), EncodedStringConstants.Y1, System.currentTimeMillis());
        EventReporter.reportSingleValue(TextUtils.isEmpty(flag) ? 29 : 28);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x2network_common;
    }
}
