/*
 * Promotion screen with a background image, a buy image that starts a trial purchase, a link that
 * opens VideoSearchActivity, and a close button. onViewCreated reads the source and background
 * from the arguments, then initView asks for the price status without waiting for it. The trial
 * price the callback stores is what a buy tap sends to purchase. A tap before the price arrives
 * requests prices again and shows a toast. mSource tags every reported event.
 */
package com.evnenex.dol.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

public class PurchaseFragment extends BaseFragment {

    @BindView(R.id.dHgs)
    ImageView buyImage;
    @BindView(R.id.dCct)
    TextView linkText;
    private String mBgImg;
    /**
     * Defaults to 1 when the fragment has no arguments; otherwise it is read in onViewCreated.
     */
    private int mSource = 1;
    /**
     * Null until the fetchStatus callback delivers a PriceBean.Data. A buy tap while it is still
     * null takes the refetch path.
     */
    private PriceBean.PriceData trialPriceData;

    private void buyTopicProduct(Object sku) {
        // A null sku means prices have not arrived. This asks for them again, shows a toast, and
        // starts no purchase.
        if (sku == null) {
            getPriceData();
            ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
            return;
        }
        // Both the result and the cancel callbacks are empty, so the screen stays as it is
        // whatever the purchase outcome.
        GuideController.getInstance().purchase(getActivity(), MembershipManager.getInstance().modeOne, sku, new GuideResultCallback() {
            @Override
            public void onResult(Object data) {
            }

            @Override
            public void onCancel(Object data) {
            }

        });
    }

    private void getPriceData() {
        GuideController.getInstance().fetchStatus(new GuideResultCallback() {
            @Override
            public void onResult(Object data) {
                // Results of any other type are ignored, and trialPriceData keeps its previous
                // value.
                if (data instanceof PriceBean.Data) {
                    setPriceShow((PriceBean.Data) data);
                }
            }

            @Override
            public void onCancel(Object data) {
            }

        });
    }

    private void initView() {
        getPriceData();
        ImageLoader.display(getActivity(), buyImage, mBgImg, 0);
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.setText(StringResolver.getInstance().resolve(924));
    }

    /**
     * Packs the event source and the background image into the arguments; onViewCreated reads them
     * back.
     */
    public static PurchaseFragment newInstance(int source, String bgImg) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), bgImg);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f21group_regain;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Keeps only the trial entry of the price data, the one value the buy tap uses.
     */
    private void setPriceShow(PriceBean.Data data) {
        trialPriceData = data.getTrail();
    }

    @Override
    public void setViewText() {
    }

    /**
     * Close finishes the host activity. Buy reports an event tagged with mSource, then purchases
     * the trial product. The link opens the search screen with the same source and finishes the
     * host, so the new screen replaces this one.
     */
    @OnClick({R.id.dilm, R.id.dHgs, R.id.dCct})
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.dilm) {//关闭界面
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (vid == R.id.dHgs) {//领取
            EventReporter.reportTripleCodes(9, mSource, 2);
            buyTopicProduct(trialPriceData);
        } else if (vid == R.id.dCct) {
            if (getActivity() != null) {
                VideoSearchActivity.startActivity(getActivity(), mSource);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView, which uses mBgImg for the background image.
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            mBgImg = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        // Reports a session when the view is created. setUserVisibleHint reports again each time
        // the fragment becomes visible, so one display can produce two reports.
        EventReporter.reportSessionType(mSource, 2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportSessionType(mSource, 2);
        }
    }
}
