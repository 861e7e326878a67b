/*
 * Shows the user's collection as three tab pages and decides whether to show an empty hint, a
 * one-time login dialog or an inline login prompt. onCreate hides the header, then initView builds
 * the pages and click handlers, then sendPoint counts favorites, subscriptions and topics from
 * MovieManager and reports them through EventReporter. The counts and the login state decide which
 * of emptyHintLayout, the TokenDialog and loginPromptLayout appear. RxBus login events later hide
 * the same prompt and hint views. onResume puts the banner into quickControlsContainer and onPause
 * pauses it.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.dialogs.TokenDialog;
import com.evnenex.dol.ui.fragment.MyCollectionFragment;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ActivityLauncher;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.dgNe)
    LinearLayout headerLayout;
    @BindView(R.id.dBHW)
    TabLayout tabLayout;
    @BindView(R.id.dcsS)
    ViewPager viewPager;
    @BindView(R.id.dfzd)
    TextView headerTitleText;
    @BindView(R.id.dcsE)
    LinearLayout quickControlsContainer;
    @BindView(R.id.dGOO)
    RelativeLayout loginPromptLayout;
    @BindView(R.id.dbGT)
    TextView loginPromptText;
    @BindView(R.id.dhde)
    TextView sectionLink;
    @BindView(R.id.dARl)
    TextView loginLink;
    @BindView(R.id.dgBV)
    LinearLayout emptyHintLayout;
    @BindView(R.id.dFPR)
    TextView titleText;
    @BindView(R.id.diOf)
    TextView subtitleText;

    /**
     * Holds the pages in tab order; TabPagerAdapter pairs each entry with the title at the same
     * index in titles.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private MyCollectionFragment   myCollectionFragment1;
    private MyCollectionFragment   myCollectionFragment2;
    private MyCollectionFragment   myCollectionFragment3;

    private String[]  titles;

    /**
     * Each page is a MyCollectionFragment created with index 0, 1 or 2, and its title comes from
     * StringResolver. Fragments and titles are added in the same order, so page i carries title i.
     */
    private void initView() {
        String s1 = StringResolver.getInstance().getString(805);
        String s2 = StringResolver.getInstance().getString(735);
        String s3 = StringResolver.getInstance().getString(706);
        myCollectionFragment1 = MyCollectionFragment.newInstance(0);
        myCollectionFragment2 = MyCollectionFragment.newInstance(1);
        myCollectionFragment3 =  MyCollectionFragment.newInstance(2);
        titles = new String[]{s1,s2,s3};
        frags.add(myCollectionFragment1);
        frags.add(myCollectionFragment2);
        frags.add(myCollectionFragment3);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),frags,titles);
        // The adapter is set before setupWithViewPager, so the tab strip is rebuilt from the
        // adapter's page titles when they are linked.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps page 0 to report code 5, page 1 to 6 and page 2 to 7, so every switch
                // between the three pages is reported once.
                if (i == 0) {
                    EventReporter.reportPair(5, "", "");
                }else if (i == 1) {
                    EventReporter.reportPair(6, "", "");
                }else if (i == 2) {
                    EventReporter.reportPair(7, "", "");
                }else if (i == 3) {
                    EventReporter.reportPair(9, "", "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Reports event "13" with "1" before opening the picker with "23" and 0, so the report is
        // sent even if the launch fails.
        sectionLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTwoFieldEvent("13", "1");
                ActivityLauncher.startPickerForResult(MyCollectionActivity.this,
                        "23",
                        0);
            }
        });
        // Reports event "14" with "1", then opens the web view with "24".
        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTwoFieldEvent("14", "1");
                ActivityLauncher.openWebView(MyCollectionActivity.this,
                        "24",
                        "");
            }
        });
    }

    /**
     * Favorites with videofrom 0 count as movies and any other value counts as cartoon. For
     * example, videofrom values 0, 0 and 3 give movieSize 2 and cartoonSize 1. All four counts are
     * reported together, then used to choose between the empty hint and the login offer.
     */
    private void sendPoint() {
        int movieSize = 0;
        int cartoonSize = 0;
        ArrayList<MovieFavorite> favorites =    MovieManager.getInstance().getFavoriteList();
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).videofrom == 0) {
                movieSize ++;
            }else {
                cartoonSize ++;
            }
        }
        ArrayList<SubscribeBean> subList = MovieManager.getInstance().getSubscribeList();
        ArrayList<TopicBean> topicBeanArrayList = MovieManager.getInstance().getSubscriptions();
        EventReporter.reportQuad(movieSize, cartoonSize, subList.size(), topicBeanArrayList.size());
        // Any non-empty collection hides the hint and offers login; only a user with nothing
        // collected sees the hint.
        if (movieSize != 0
                || cartoonSize != 0
                || subList.size() >= 1
                || topicBeanArrayList.size() >= 1) {
            emptyHintLayout.setVisibility(View.GONE);
            showLogin();
        }else {
            emptyHintLayout.setVisibility(View.VISIBLE);
        }

        // A logged-in user never sees the empty hint, even when every count is zero.
        if (UserManager.isLoggedIn()) {
            emptyHintLayout.setVisibility(View.GONE);
        }
        // Visibility is checked only after both branches above, so event "14" is reported only
        // when the hint really stays on screen.
        if (emptyHintLayout.getVisibility() == View.VISIBLE) {
            EventReporter.reportPlainEvent("14");
        }

    }

    /**
     * Starts the screen with no extras; it needs no input.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns at once for logged-in users, so neither the dialog nor the inline prompt appears for
     * them.
     */
    private void showLogin() {
        if (UserManager.isLoggedIn()) {
            return;
        }
        // The login dialog is offered only once; afterwards the inline prompt is shown
        if (PreferenceUtils.getBooleanPref(this,
                EncodedStringConstants.KEY_SHOW_LOGIN_DIALOG, true)) {
            // The flag is cleared before the dialog is shown, so the dialog is not offered again
            // even if the user leaves without answering.
            PreferenceUtils.putBooleanPref(this,
                    EncodedStringConstants.KEY_SHOW_LOGIN_DIALOG, false);
            // Uses string 1304, the same text as loginPromptText. The negative button opens the
            // web view with "22" and the positive button starts login with "22".
            final TokenDialog dialog = new TokenDialog(this,
                    StringResolver.getInstance().getString(1304),
                    "12",
                    new TokenDialog.TokenListener() {
                        @Override
                        public void onNegative() {
                            ActivityLauncher.openWebView(MyCollectionActivity.this,
                                    "22",
                                    "");
                        }

                        @Override
                        public void onPositive() {
                            ActivityLauncher.startLogin(
                                    MyCollectionActivity.this,
                                    "22"
                            );
                        }
                    });
            dialog.show();

        }else {
            EventReporter.reportPlainEvent("13");
            loginPromptLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife routes clicks on the back view here; the id check keeps other ids from
     * triggering a back press.
     */
    @OnClick({R.id.dCHc})
    public void onBackClick(View view) {
        int id = view.getId();
        if (id == R.id.dCHc) {
            onBackPressed();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.b1skip_louisiana;
    }

    /**
     * Views are used right after super.onCreate. The header is hidden first, then the tabs are
     * built, then sendPoint sets the hint and login views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerLayout.setVisibility(View.GONE);
        initView();
        sendPoint();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.getInstance().pauseBanner();
    }

    /**
     * The banner is attached again on every resume because onPause pauses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showBanner(quickControlsContainer, this);
        showQuickControlsView();
    }

    @Override
    protected void setViewText() {
        headerTitleText.setText(StringResolver.getInstance().getString(758));
        loginPromptText.setText(StringResolver.getInstance().getString(1304));
        titleText.setText(StringResolver.getInstance().getString(1308));
        subtitleText.setText(StringResolver.getInstance().getString(1306));
    }

    /**
     * Events are delivered on the main thread because every branch touches views or dialogs.
     * LOGIN_STARTED shows progress and hides both the login prompt and the empty hint.
     * LOGIN_FINISHED only dismisses the progress dialog. The hide and close quick-controls events
     * both hide the quick controls view.
     */
    @Override
    protected Subscription subscribeEvents() {
        Subscription s = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    public void call(Object event) {
                        if (event != null && event.equals(ConfigKeys.LOGIN_STARTED)) {
                            MyCollectionActivity.this.showProgressDialog(0);
                            loginPromptLayout.setVisibility(View.GONE);
                            emptyHintLayout.setVisibility(View.GONE);
                        }else if (event != null && event.equals(EncodedStringConstants.LOGIN_FINISHED)) {
                           MyCollectionActivity.this.dismissProgressDialog();
                        }else  if (event instanceof  String
                                && TextUtils.equals((String) event,
                                EncodedStringConstants.EVENT_HIDE_QUICK_CONTROLS)) {
                            MyCollectionActivity.this.hideQuickControlsView();
                        }
                        else  if (event instanceof  String
                                && TextUtils.equals((String) event,
                                EncodedStringConstants.EVENT_CLOSE_QUICK_CONTROLS)) {
                            MyCollectionActivity.this.hideQuickControlsView();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
        return s;
    }

}
