/*
 * Hosts the search screen: it sets up a full-screen window with a transparent status bar, shows
 * the session count, and places a SearchFragment built from the intent's search word into the
 * container. init then sets the input hint from the membership's auto-renew state and expands the
 * input bar with an animation. It also hides the header views, stores an intent integer as a
 * preference, focuses the input and posts SWITCH_TO_SEARCH on RxBus. While the activity is
 * subscribed, hide and dismiss events from RxBus hide the quick controls, and every onResume shows
 * them again.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.api.StateCache;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.EventConstants;
import com.evnenex.dol.ui.fragment.SearchFragment;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.ui.widget.SearchEditText;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchActivity extends BaseActivity {
    /**
     * Public, static and non-final, so any code can reassign it; its value is computed once, when
     * the class loads, by StringResolver.decode.
     */
    public static String DEFAULT_SEARCH_TEXT = StringResolver.decode(new byte[]{}, new byte[]{});
    @BindView(R.id.dFaH)
    SearchEditText searchInput;
    @BindView(R.id.dHSF)
    ImageView searchIcon;
    @BindView(R.id.dCxE)
    ImageView closeIcon;
    @BindView(R.id.diVn)
    RelativeLayout searchBarLayout;
    @BindView(R.id.dfzd)
    TextView titleText;
    @BindView(R.id.dESU)
    TextView hintText;
    @BindView(R.id.dahs)
    TextView subtitleText;

    @BindView(R.id.dixT)
    public TextView countText;
    @BindView(R.id.dIHu)
    IconImageView drawableView;
    @BindView(R.id.dFNt)
    ImageView arrowIcon;
    @BindView(R.id.dAAt)
    LinearLayout expandLayout;


    /**
     * Created in onCreate from the intent's search word and attached to the R.id.dgpH container.
     */
    private SearchFragment searchFragment;


    /**
     * The hint text, the subtitle and the input hint all take string 105 from StringResolver, so
     * all three show the same text.
     */
    @Override
    protected void setViewText() {
        drawableView.setMyImageDrawable(163);
        hintText.setText(StringResolver.getInstance().getString(105));
        subtitleText.setText(StringResolver.getInstance().getString(105));
        searchInput.setHint(StringResolver.getInstance().getString(105));

    }

    /**
     * Runs at the end of onCreate, after the fragment is attached. The input hint depends on
     * whether the membership auto-renews, and this hint replaces whatever hint the input already
     * had.
     */
    private void init() {
        if (MembershipManager.getInstance().isAutoRenew()) {
            searchInput.setHint(StringResolver.getInstance().getString(184));
        } else {
            searchInput.setHint(StringResolver.getInstance().getString(195));
        }

        switchShow(true);
        titleText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        // If the extra is missing, the value is 0, so the stored preference becomes the string
        // "0".
        final int keyWordEdit = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        PreferenceStore.putPreference(this, StringResolver.decode(new byte[]{}, new byte[]{}), "" + keyWordEdit);
        searchIcon.setVisibility(View.GONE);
        searchBarLayout.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);


        searchInput.requestFocus();
        // The event is posted only after the input has asked for focus, so listeners run with the
        // search field already focused.
        RxBus.getInstance().post(EventConstants.SWITCH_TO_SEARCH);

    }



    /**
     * Makes the field focusable by touch and by code before asking for focus. It then toggles the
     * soft keyboard, and the HIDE_NOT_ALWAYS flag lets the keyboard be hidden again unless it was
     * forced open. The null check covers a missing input method service.
     */
    private void showInputTips(AppCompatEditText appCompatEditText) {
        appCompatEditText.setFocusable(true);
        appCompatEditText.setFocusableInTouchMode(true);
        appCompatEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) appCompatEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Each branch runs only when expandLayout is not already in its target state, so calling it
     * twice with the same argument animates only once.
     */
    private void switchShow(boolean showInput) {

        // Any exception thrown while switching is caught and dropped, and the views keep whatever
        // visibility they had reached.
        try {
            if (showInput) {
                if (expandLayout.getVisibility() != View.VISIBLE) {
                    arrowIcon.setVisibility(View.GONE);
                    closeIcon.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    searchBarLayout.setVisibility(View.GONE);
                    // X scales from 0 to 1 while Y stays at 1, pivoting on the centre, over 200
                    // ms, so the bar grows sideways out from its middle.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 1, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200);
                    expandLayout.startAnimation(scaleAnimation);
                    expandLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (expandLayout.getVisibility() != View.GONE) {
                    arrowIcon.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    searchBarLayout.setVisibility(View.VISIBLE);
                    // Unlike the expand animation, this one shrinks both X and Y from 1 to 0
                    // toward the centre. The layout is then set to GONE at once, while the
                    // animation plays.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200);
                    expandLayout.startAnimation(scaleAnimation);
                    expandLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            //ignore
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this call
        // comes before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transparent status bar with content laid out behind it
            Window window = getWindow();
            // Only on API 21 and later, where setStatusBarColor exists. The translucent flag is
            // cleared and the layout flags let content draw behind the status bar, which is then
            // painted transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // A count of 0 hides the label. Any other count is shown as text, for example 3 becomes
        // "3".
        if (StateCache.getInstance().getSessionCount() == 0) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText("" + StateCache.getInstance().getSessionCount());
        }
        // getStringExtra returns null when the extra is absent, so the fragment may receive a null
        // search word.
        searchFragment = SearchFragment.newInstance(getIntent().getStringExtra(SearchFragment.SEARCHWORD));
        setFragment(searchFragment, R.id.dgpH);
        init();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The quick controls are shown again on every resume, even if an RxBus event hid them
        // earlier.
        showQuickControlsView();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread so that hiding the views happens on the UI
        // thread. Both string events lead to the same hide call, and every other object is
        // ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.QUICK_CONTROLS_HIDE_EVENT)) {
                    hideQuickControlsView();
                } else if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.QUICK_CONTROLS_DISMISS_EVENT)) {
                    hideQuickControlsView();
                }

            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c16click_enrage;
    }


}
