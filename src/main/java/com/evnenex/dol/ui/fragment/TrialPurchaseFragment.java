/*
 * Shows a purchase screen that offers either a trial or a monthly plan and lets the user buy, open
 * the search screen, or close. onViewCreated reads the source code from the arguments. initView
 * then picks one of six banner and title variants from a stored visit counter and sets sType for
 * event reports. getPriceData asks GuideController for prices, and setPriceShow picks
 * selectedPrice and buyKid. A buy click reports an event and goes through verifySp, whose restore
 * callback starts the purchase; onResume calls verifySp with no listener, so there only the
 * restore runs.
 */
package com.evnenex.dol.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.HomeDataBean;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.util.List;

public class TrialPurchaseFragment extends BaseFragment {

    @BindView(R.id.dhTC)
    TextView discountText;
    @BindView(R.id.diqv)
    TextView trialDescText;
    @BindView(R.id.dDiD)
    TextView priceText;
    @BindView(R.id.dCct)
    TextView openActivityText;
    @BindView(R.id.dHgs)
    ImageView bannerImage;
    @BindView(R.id.dIEu)
    TextView titleText;
    @BindView(R.id.dIeD)
    TextView subtitleText;
    @BindView(R.id.deqb)
    IconImageView iconView;
    /**
     * Set only by setPriceShow; it stays null until price data arrives, and buyProduct treats null
     * as a reason to fetch prices again.
     */
    private PriceBean.PriceData selectedPrice;
    /**
     * First event code reported on a buy click: 9 when the trial is shown, 2 for the monthly plan,
     * and 0 if prices never loaded.
     */
    int buyKid = 0;

    /**
     * Defaults to 1 and is replaced by the integer argument in onViewCreated; it is passed to
     * every EventReporter call here and to VideoSearchActivity.
     */
    private int mSource = 1;
    /**
     * Variant code from 6 to 11, chosen by initView from the visit counter; it stays 6 if initView
     * returns early.
     */
    int sType = 6;

    /**
     * Puts the flag and the source into the fragment arguments, which the framework keeps when it
     * re-creates the fragment.
     */
    public static TrialPurchaseFragment newInstance(boolean success, int source) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), success);
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        TrialPurchaseFragment fragment = new TrialPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k24activity_infinite;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setViewText() {
        iconView.setMyImageDrawable(336);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a null listener the restore result is dropped, so each resume only triggers
        // GuideController.restore.
        verifySp(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Read before initView so the session report made there carries the caller's source.
            mSource = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        // Runs after initView; until its callback arrives selectedPrice is null.
        getPriceData();
    }

    @OnClick({R.id.dcOO, R.id.dCct, R.id.dilm})
    public void onButtonClick(View v) {
        // All three bound views share this handler, and each branch reports a different first
        // event code: buyKid, 16 or 8.
        switch (v.getId()) {
            case R.id.dcOO: {
                buyProduct(selectedPrice);
                break;
            }
            case R.id.dCct: {
                EventReporter.reportTripleCodes(16, mSource, sType);
                // Opens the search screen and then finishes the host activity, so this screen is
                // not left on the back stack.
                VideoSearchActivity.startActivity(getActivity(), mSource);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            }
            case R.id.dilm: {
                EventReporter.reportTripleCodes(8, mSource, sType);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            }
        }
    }

    private void buyProduct(PriceBean.PriceData price) {
        // A click before prices have loaded only retries the fetch; the user must click again once
        // setPriceShow has set a price.
        if (price == null) {
            getPriceData();
            return;
        }
        EventReporter.reportTripleCodes(buyKid, mSource, sType);
        getProductUrl(price);
    }

    private void getPriceData() {
        // Only a PriceBean.Data result updates the screen; any other object, or a cancel, leaves
        // the shown prices as they are.
        GuideController.getInstance().fetchStatus(new GuideResultCallback() {
            @Override
            public void onResult(Object o) {
                if (o instanceof PriceBean.Data) {
                    setPriceShow((PriceBean.Data) o);
                }
            }

            @Override
            public void onCancel(Object o) {

            }
        });
    }

    private void getProductUrl(Object data) {
        // The purchase call sits inside the restore callback, so it waits for restore to report
        // back; isVip is received but the purchase is made whatever its value.
        verifySp(new GuideController.GuideStateListener() {
            @Override
            public void onFlagChanged(boolean isVip) {
                // 去购买
                GuideController.getInstance().purchase(getActivity(), MembershipManager.getInstance().modeOne, data, new GuideResultCallback() {
                    @Override
                    public void onResult(Object o) {
                    }

                    @Override
                    public void onCancel(Object o) {
                    }
                });
            }

            @Override
            public void onTextReady(String priceText) {

            }
        });

    }

    private void initView() {
        // setFlags replaces all of the paint's existing flags with the underline flag alone.
        openActivityText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        openActivityText.setText(StringResolver.getInstance().getString(924));
        // The stored counter is wrapped into 0..5, so six visits cycle through every variant; for
        // example, a stored 7 gives count 1.
        int count = (PreferenceUtils.getIntPref(getContext(), EncodedStringConstants.VISIT_COUNT_KEY, 0)) % 6;
        PreferenceUtils.putStringPref(getContext(), EncodedStringConstants.LAST_VISIT_KEY, "");

        List<HomeDataBean.DataBean2> dataBean2s = MembershipManager.getInstance().dataList;
        // Exits before the counter is advanced and before any title is set when the list is
        // missing or too short for this index, so sType keeps 6; for example, 3 items and count 4
        // exit here.
        if (dataBean2s == null || dataBean2s.size() <= 0 || dataBean2s.size() <= count) {
            return;
        }
        HomeDataBean.DataBean2 dataBean = dataBean2s.get(count);
        // Variant 5 shows item 2's banner; if reading that item throws, it falls back to item 5's
        // own link.
        if (count == 5) {
            try {
                ImageLoader.loadImage(getContext(), bannerImage, dataBean2s.get(2).link);
            } catch (Exception e) {
                ImageLoader.loadImage(getContext(), bannerImage, dataBean.link);
            }
        } else {
            ImageLoader.loadImage(getContext(), bannerImage, dataBean.link);
        }
        // Stores count + 1, at most 6, which the modulo maps back to 0 on the next visit.
        PreferenceUtils.putIntPref(getContext(), EncodedStringConstants.VISIT_COUNT_KEY, count + 1);

        // Each count gives sType = count + 6; count 5 reuses count 2's title and subtitle strings
        // but reports its own sType of 11.
        if (count == 0) {
            sType = 6;
            titleText.setText(StringResolver.getInstance().getString(1184));
            subtitleText.setText(StringResolver.getInstance().getString(1176));
        } else if (count == 1) {
            sType = 7;
            titleText.setText(StringResolver.getInstance().getString(1201));
            subtitleText.setText(StringResolver.getInstance().getString(1173));
        } else if (count == 2) {
            sType = 8;
            titleText.setText(StringResolver.getInstance().getString(1200));
            subtitleText.setText(StringResolver.getInstance().getString(1174));
        } else if (count == 3) {
            sType = 9;
            titleText.setText(StringResolver.getInstance().getString(1205));
            subtitleText.setText(StringResolver.getInstance().getString(1171));
        } else if (count == 4) {
            sType = 10;
            titleText.setText(StringResolver.getInstance().getString(1204));
            subtitleText.setText(StringResolver.getInstance().getString(1172));
        } else if (count == 5) {
            sType = 11;
            titleText.setText(StringResolver.getInstance().getString(1200));
            subtitleText.setText(StringResolver.getInstance().getString(1174));
        }
        // Made only when the list was long enough, since the early return above skips it.
        EventReporter.reportSessionType(mSource, sType);
    }

    private void setPriceShow(PriceBean.Data data) {
        PriceBean.PriceData month = data.getMonth();
        PriceBean.PriceData trail = data.getTrail();
        // A show value of exactly "1" selects the trial; any other value, including null, takes
        // the monthly branch, because TextUtils.equals accepts null.
        if (TextUtils.equals("1", trail.getShow())) {
            buyKid = 9;
            iconView.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(trail.getCntNew())) {
                    // cntNew holds two parts split by "##", e.g. "A##B" puts A in the price text
                    // and B into the description format; without a separator price[1] throws and
                    // the catch shows the whole string as the description.
                    String[] price = trail.getCntNew().split("##");
                    priceText.setText(price[0]);
                    trialDescText.setText(String.format(StringResolver.decode(new byte[]{}, new byte[]{}), price[1]));
                }
            } catch (Exception e) {
                trialDescText.setText(trail.getCntNew());
            }
            // Joins price and name with a slash before formatting, e.g. price 9.99 and name week
            // give "9.99/week".
            String price = StringFormatter.format(StringResolver.getInstance().getString(1142), trail.getPrice() + "/" + trail.getName());
            discountText.setText(price);
            selectedPrice = trail;
        } else {
            buyKid = 2;
            iconView.setVisibility(View.GONE);
            // This branch hides the icon and the discount line, while the trial branch makes both
            // visible again, so each response sets both views.
            priceText.setText(month.getPrice() + StringResolver.decode(new byte[]{}, new byte[]{}));
            discountText.setVisibility(View.GONE);
            selectedPrice = month;
        }
    }

    /**
     * The restore result is cast to Boolean before it reaches the listener; a cancel never reaches
     * it.
     */
    private void verifySp(GuideController.GuideStateListener listener) {
        GuideController.getInstance().restore(new GuideResultCallback() {
            @Override
            public void onResult(Object o) {
                if (listener != null) {
                    listener.onFlagChanged((Boolean) o);
                }
            }

            @Override
            public void onCancel(Object o) {

            }
        });
    }
}
