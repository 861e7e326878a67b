/*
 * Purchase screen. On view creation it reads the source from its arguments, reports a session
 * event for most sources, styles the detail link and asks GuideController for prices. setPriceShow
 * fills the price texts and chooses selectedPrice, which is either the trial plan or the monthly
 * plan. The buy click either fetches prices again when none is chosen yet, or starts a purchase. A
 * purchase first runs restore through verifySp and calls GuideController.purchase from inside that
 * callback. onResume also runs restore, with no listener.
 */
package com.evnenex.dol.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

public class NormalPurchaseFragment extends BaseFragment {
    @BindView(R.id.dhTC)
    TextView trialPriceText;
    @BindView(R.id.diqv)
    TextView priceText;
    @BindView(R.id.dCct)
    TextView viewDetailLink;
    @BindView(R.id.dEjM)
    TextView titleText;
    @BindView(R.id.dEiY)
    TextView benefitFiveText;
    @BindView(R.id.dEId)
    TextView benefitThreeText;
    @BindView(R.id.dEHO)
    TextView benefitFourText;
    @BindView(R.id.dEiA)
    TextView benefitSixText;
    @BindView(R.id.dIEu)
    TextView benefitOneText;
    @BindView(R.id.dIeD)
    TextView benefitTwoText;
    @BindView(R.id.dEgp)
    IconImageView vipBadgeImage;


    /**
     * Defaults to 1 when the fragment has no arguments.
     */
    private int mSource = 1;
    /**
     * Null until a price fetch succeeds. buyProduct treats null as a reason to fetch, so a tap
     * then only loads prices.
     */
    private PriceBean.PriceData selectedPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.d18text_handler;
    }

    @Override
    protected void lazyLoad() {
    }


    /**
     * A tap before prices arrive starts a fetch only, so a second tap is needed to purchase.
     */
    private void buyProduct(PriceBean.PriceData selectedMode) {
        if (selectedMode == null) {
            getPriceData();
        } else {
            getProductUrl(selectedMode);
        }
    }


    private void getPriceData() {
        GuideController.getInstance().fetchStatus(new GuideResultCallback() {
            @Override
            public void onResult(Object priceBean) {
                // Results of any other type are ignored, leaving the texts and selectedPrice
                // unchanged.
                if (priceBean instanceof PriceBean.Data) {
                    setPriceShow(((PriceBean.Data) priceBean));
                }
            }

            @Override
            public void onCancel(Object result) {

            }
        });
    }


    private void getProductUrl(final Object priceInfo) {
        // The purchase starts only once restore delivers a result, and it proceeds whatever
        // isVerified is.
        verifySp(new GuideController.GuideStateListener() {
            @Override
            public void onFlagChanged(boolean isVerified) {
                GuideController.getInstance().purchase(getActivity(),
                        MembershipManager.getInstance().modeOne, priceInfo, new GuideResultCallback() {
                            @Override
                            public void onResult(Object result) {
                            }

                            @Override
                            public void onCancel(Object result) {
                            }
                        });
            }

            @Override
            public void onTextReady(String text) {
            }
        });
    }

    private void initView() {
        // Underlines the detail link through its paint flags.
        viewDetailLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewDetailLink.setText(StringResolver.getInstance().getString(924));
    }


    public static NormalPurchaseFragment newInstance(boolean isLocalVideo, int source) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), isLocalVideo);
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        NormalPurchaseFragment fragment = new NormalPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void setPriceShow(PriceBean.Data data) {
        PriceBean.PriceData  priceData = data.getMonth();
        PriceBean.PriceData  trailData = data.getTrail();

        // The trial plan is shown only when its show value is exactly "1". TextUtils.equals also
        // accepts null, which falls through to the monthly plan. trailData itself must not be
        // null.
        if (TextUtils.equals("1", trailData.getShow())) {
            trialPriceText.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(trailData.getCntNew())) {
                    // cntNew is split on "##". For example, "a##b" gives origion[0]="a" and
                    // origion[1]="b" for the intr_price format. Without "##" the index 1 access
                    // throws, and the catch shows the raw string instead.
                    String[] origion = trailData.getCntNew().split("##");
                    priceText.setText(String.format(ResourceUtil.getString(R.string.intr_price),origion[0],origion[1]));
                }
            } catch (Exception e) {
                priceText.setText(trailData.getCntNew());
            }

            // Price and name are joined with "/". For example, price 0.99 and name week become
            // "0.99/week" inside the resolved format.
            trialPriceText.setText(StringFormatter.format(StringResolver.getInstance().getString(1170),
                    trailData.getPrice()+"/"+trailData.getName()));
            // The trial plan becomes what the buy button purchases.
            selectedPrice = trailData;
        } else {
            String price = priceData.getPrice()+StringResolver.decode(new byte[]{}, new byte[]{});
            priceText.setText(price);
            trialPriceText.setVisibility(View.GONE);
            // Otherwise the monthly plan is bought, and the trial line is removed from the layout.
            selectedPrice = priceData;
        }
    }


    /**
     * The restore result is cast to Boolean. A result of another type throws ClassCastException,
     * and a null result throws when it is unboxed. With a null listener, as from onResume, the
     * result is not used here.
     */
    private void verifySp(final GuideController.GuideStateListener subscriptionListener) {
        GuideController.getInstance().restore( new GuideResultCallback(){

            @Override
            public void onResult(Object result) {
                if (subscriptionListener != null) {
                    subscriptionListener.onFlagChanged((Boolean) result);
                }
            }

            @Override
            public void onCancel(Object result) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, replacing the default of 1.
            mSource = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        if (mSource != 7) {
            EventReporter.reportSessionType(mSource, 1);
        }

        initView();
        // Prices are fetched on every view creation, so a rebuilt view picks selectedPrice again
        // from the new result.
        getPriceData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One handler serves the three IDs and branches on the clicked view's ID.
     */
    @OnClick({R.id.dCct, R.id.dcOO, R.id.dilm,})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dcOO:
                // Reported before the buy attempt, so a tap that only fetches prices is counted
                // too.
                EventReporter.reportTripleCodes(9, mSource, 1);
                buyProduct(selectedPrice);
                break;
            case R.id.dCct:
                // The search screen is started before this activity finishes, so Back from there
                // does not return here.
                VideoSearchActivity.startActivity(getActivity(), mSource);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.dilm:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restore runs on each resume with no listener, so only the GuideController call itself
        // happens.
        verifySp(null);
    }


    @Override
    public void setViewText() {
        vipBadgeImage.setMyImageDrawable(40);
        // All visible texts come from StringResolver by numeric ID, not from layout strings.
        titleText.setText(StringResolver.getInstance().getString(923));

        benefitFiveText.setText(StringResolver.getInstance().getString(915));
        benefitThreeText.setText(StringResolver.getInstance().getString(918));
        benefitFourText.setText(StringResolver.getInstance().getString(982));
        benefitSixText.setText(StringResolver.getInstance().getString(933));

        benefitOneText.setText(StringResolver.getInstance().getString(1193));
        benefitTwoText.setText(StringResolver.getInstance().getString(1207));
    }
}
