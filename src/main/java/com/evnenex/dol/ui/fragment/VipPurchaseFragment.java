/*
 * Shows a membership purchase screen. setViewText fills titles, prices, status labels and a
 * clickable restore link from StringResolver and string resources. onViewClicked maps each bound
 * plan or label click to an event code, and plan clicks also hand the layout's tag to
 * buyTopicProduct. A banner ad in exposureLayout is shown on resume and when the page becomes
 * visible, and paused on stop or when hidden. mSource, read from the arguments, is sent with every
 * event.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.ClickableTextSpan;

public class VipPurchaseFragment extends BaseFragment {

    /**
     * Defaults to 1 until onViewCreated reads the argument, so events fired earlier, such as from
     * setUserVisibleHint, carry 1.
     */
    private int mSource = 1;

    @BindView(R.id.dblP)
    IconImageView headerIcon;

    @BindView(R.id.diyF)
    TextView titleHintText;
    @BindView(R.id.deor)
    TextView titleText;
    @BindView(R.id.dcFk)
    IconImageView bannerImage;
    @BindView(R.id.dIEx)
    TextView descText;
    @BindView(R.id.ddaU)
    TextView priceLabelText;
    @BindView(R.id.dIfo)
    TextView benefitText;
    @BindView(R.id.dfRa)
    TextView benefitText2;
    @BindView(R.id.dbAF)
    TextView footerText;

    @BindView(R.id.dEli)
    TextView originalPriceText;
    @BindView(R.id.dhxo)
    TextView strikePriceText;

    @BindView(R.id.dFFP)
    TextView vipStatusText;
    @BindView(R.id.dGdI)
    TextView lifeStatusText;
    @BindView(R.id.dHBM)
    TextView subStatusText;
    @BindView(R.id.dbOf)
    TextView subscribeHintText;

    @BindView(R.id.dEbj)
    TextView restoreText;
    @BindView(R.id.dDtc)
    TextView adsRemovedText;
    @BindView(R.id.daCf)
    TextView appInfoText;

    @BindView(R.id.dcsE)
    LinearLayout exposureLayout;

    @BindView(R.id.dCSs)
    LinearLayout plan3Layout;
    @BindView(R.id.dfVg)
    LinearLayout plan2Layout;
    @BindView(R.id.dDvb)
    LinearLayout plan7Layout;
    @BindView(R.id.dFiq)
    LinearLayout plan9Layout;

    @Override
    protected int getLayoutId() {
        return R.layout.n20progress_back;
    }

    @Override
    protected void lazyLoad() {


    }

    private void buyTopicProduct(Object tagObj) {
        ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    private void initView() {
        // strike-through on the price texts
        originalPriceText.getPaint().setFlags(16);
        strikePriceText.getPaint().setFlags(16);
    }

    /**
     * source is read back in onViewCreated to set mSource.
     */
    public static VipPurchaseFragment newInstance(int source, String title) {
        Bundle args = new Bundle();
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        VipPurchaseFragment fragment = new VipPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Codes per view: plan layouts 3, 2, 7 and 9, each also passing its layout's tag to
     * buyTopicProduct; ddkJ 5, deUE 6, dgXx 10, titleHintText 4 and diIw 12. Every event also
     * carries mSource and 1, so a tap on plan2Layout with mSource 3 sends (2, 3, 1).
     */
    @OnClick({R.id.dCSs, R.id.dfVg, R.id.dDvb, R.id.dFiq, R.id.ddkJ, R.id.deUE, R.id.dgXx, R.id.diyF, R.id.diIw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dCSs:
                EventReporter.reportTripleCodes(3, mSource, 1);
                buyTopicProduct(plan3Layout.getTag());
                break;
            case R.id.dfVg:
                EventReporter.reportTripleCodes(2, mSource, 1);
                buyTopicProduct(plan2Layout.getTag());
                break;
            case R.id.dDvb:
                EventReporter.reportTripleCodes(7, mSource, 1);
                buyTopicProduct(plan7Layout.getTag());
                break;
            case R.id.dFiq:
                EventReporter.reportTripleCodes(9, mSource, 1);
                buyTopicProduct(plan9Layout.getTag());
                break;
            case R.id.ddkJ:
                EventReporter.reportTripleCodes(5, mSource, 1);
                break;
            case R.id.deUE:
                EventReporter.reportTripleCodes(6, mSource, 1);
                break;
            case R.id.dgXx:
                EventReporter.reportTripleCodes(10, mSource, 1);
                break;
            case R.id.diyF:
                EventReporter.reportTripleCodes(4, mSource, 1);
                break;
            case R.id.diIw:
                EventReporter.reportTripleCodes(12, mSource, 1);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Paired with pauseBanner in onStop, so the banner is resumed each time the fragment
            // comes back to the foreground.
            BannerAdManager.getInstance().showBanner(exposureLayout, getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            BannerAdManager.getInstance().pauseBanner();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
        }

        initView();

        // Source 7 skips this event at creation, while setUserVisibleHint still reports it for
        // every source once the page becomes visible.
        if (mSource != 7) {
            EventReporter.reportSessionType(mSource, 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportSessionType(mSource, 1);
            if (getActivity() != null) {
                BannerAdManager.getInstance().showBanner(exposureLayout, getActivity());
            }
        } else {
            // The hidden branch checks exposureLayout because this callback can arrive before the
            // views are bound.
            if (getActivity() != null) {
                if (exposureLayout != null) {
                    BannerAdManager.getInstance().pauseBanner();
                }
            }
        }
        try {
            // Java groups this as (visible and retryCount == 1) or isAdsShown(), so when ads are
            // shown the hint text is reset even as the page is hidden. The null check covers calls
            // before binding, and any exception is swallowed so the visibility change always
            // completes.
            if (isVisibleToUser && MembershipManager.getInstance().retryCount == 1 || MembershipManager.getInstance().isAdsShown()) {
                if (subscribeHintText != null) {
                    subscribeHintText.setText(StringResolver.getInstance().getText(459));
                    titleHintText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setViewText() {
        headerIcon.setMyImageDrawable(64);
        bannerImage.setMyImageDrawable( 302);
        titleText.setText(StringResolver.getInstance().getText(517));
        titleHintText.setText(StringResolver.getInstance().getText(314));
        subscribeHintText.setText(StringResolver.getInstance().getText(459));
        priceLabelText.setText(StringResolver.getInstance().getText(787));
        adsRemovedText.setText(ResourceUtil.getString(R.string.all_ads_removed_on));
        // The three status labels share one success string, each wrapped in parentheses after a
        // leading space.
        subStatusText.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        lifeStatusText.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        vipStatusText.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        appInfoText.setText(AppHelper.getAndroidId(App.getInstance()));
        descText.setText(StringResolver.getInstance().getText(799));
        benefitText2.setText(StringResolver.getInstance().getText(798));
        benefitText.setText(StringResolver.getInstance().getText(795));
        footerText.setText(StringResolver.getInstance().getText(847));

        String restoreSubstring = ResourceUtil.getString(R.string.tap_Restore_text2);
        String restoreAll = ResourceUtil.getString(R.string.tap_Restore_text);

        SpannableString spannableString = new SpannableString(restoreAll);
        // A tap on the restore link reports code 5, the same code as the ddkJ click, and shows a
        // toast.
        ClickableTextSpan clickableTextSpan = new ClickableTextSpan(getContext(), "", new ClickableTextSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                EventReporter.reportTripleCodes(5, mSource, 1);
                ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
            }
        });
        // Precondition: restoreAll must contain restoreSubstring, or lastIndexOf gives -1 and
        // setSpan throws. Example: a 30-character restoreAll ending in a 7-character
        // restoreSubstring gives index 23 and a span from 23 to 30. If the substring occurs twice,
        // the last occurrence is linked.
        int index = restoreAll.lastIndexOf(restoreSubstring);
        spannableString.setSpan(clickableTextSpan, index, index + restoreSubstring.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the clickable span receive taps, and without it the link would
        // not respond. The highlight color tints the span while it is pressed.
        restoreText.setMovementMethod(LinkMovementMethod.getInstance());
        restoreText.setHighlightColor(getResources().getColor(R.color.aAs));
        restoreText.setText(spannableString);
    }

}
