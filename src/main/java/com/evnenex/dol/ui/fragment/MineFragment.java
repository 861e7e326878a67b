/*
 * Profile page. Depending on UserManager login state, it shows either a login prompt or the user's
 * name and avatars. It also shows a storage-usage bar, a message badge, a banner ad and a one-page
 * pager holding a RecommendFragment. onViewCreated runs initview once to attach click listeners,
 * the pager and the app-bar avatar fade. Becoming visible and onResume both refresh login state
 * and show the banner; onPause or becoming hidden pauses it. RxBus events update the user name or
 * re-show the banner. onClick routes taps by view id to login, profile, FAQ or a stored link,
 * reporting an event for most of them.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.data.event.UserUpdateEvent;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.share.HandlerFactory;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.FamilyMembersActivity;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.ProfileMenu;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.AvatarImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.daKC) LinearLayout layoutLoginPrompt;

    @BindView(R.id.dDIL) TextView tvLoginHint;

    @BindView(R.id.dFKf) LinearLayout layoutUserInfo;

    @BindView(R.id.dglI) AvatarImageView avatarImage;

    @BindView(R.id.dfVk) AvatarImageView collapsedAvatar;

    @BindView(R.id.dgUN) TextView tvUserName;

    @BindView(R.id.desd) AppBarLayout appBarLayout;

    @BindView(R.id.dEyM) TextView tvUsedSpace;

    @BindView(R.id.dgMK) TextView tvFreeSpace;

    @BindView(R.id.ddUu) ProgressBar progressStorage;

    @BindView(R.id.ddKI) TextView tvShopLabel;

    @BindView(R.id.dCZX) TextView tvWallet;

    @BindView(R.id.dbIS) IconImageView iconFavorites;

    @BindView(R.id.dgZV) TextView tvViewAll;

    @BindView(R.id.dFSR) IconImageView iconOrders;

    @BindView(R.id.diGE) FrameLayout layoutStorageWarning;

    /**
     * Passed to setupWithViewPager and given a page-change listener, so CommentPanelView must be a
     * ViewPager subtype.
     */
    @BindView(R.id.dFgp) CommentPanelView viewPager;

    @BindView(R.id.dFNE) LinearLayout layoutTasks;

    @BindView(R.id.ddHP) TabLayout tabLayout;

    @BindView(R.id.deVv) TextView tvCollectCount;

    @BindView(R.id.dgfI) TextView tvFollowCount;

    @BindView(R.id.dgFT) TextView tvHistoryCount;

    @BindView(R.id.dgFe) TextView tvCoinsLabel;

    @BindView(R.id.dews) IconImageView iconMessage;

    @BindView(R.id.dcsV) ImageView ivSettingsIcon;

    @BindView(R.id.dbgt) TextView tvMessageCount;

    @BindView(R.id.diff) TextView tvMessageDot;

    @BindView(R.id.dcsE) LinearLayout layoutAdContainer;

    @BindView(R.id.dHkl) TextView tvSettings;

    /**
     * Kept so that onActivityResult can forward request 256 to it.
     */
    RecommendFragment recommendFragment;

    ArrayList<Fragment> frags = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    /**
     * Ensures the plain event "6" is reported at most once per instance while the user is logged
     * out.
     */
    private boolean isReport;

    /**
     * Runs from onViewCreated and dereferences every bound view it touches, so those views must
     * all be bound by then.
     */
    private void initview() {
        tvLoginHint.setOnClickListener(this);
        collapsedAvatar.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
        layoutTasks.setOnClickListener(this);
        iconOrders.setOnClickListener(this);
        iconFavorites.setOnClickListener(this);
        layoutLoginPrompt.setOnClickListener(this);

        titles.clear();
        frags.clear();
        recommendFragment = new RecommendFragment();
        frags.add(recommendFragment);
        // Only one page and one title are added, so the size check below hides the tab strip.
        titles.add(StringResolver.getInstance().resolve(9));
        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        if (frags.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        tabLayout.setupWithViewPager(viewPager);
        // With one page the limit is 1, which keeps that single page attached.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 logs 43 and any other index logs 44. With the single page, only index 0
                // exists.
                if (i == 0) {
                    EventReporter.reportLogType(43);
                } else {
                    EventReporter.reportLogType(44);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        iconMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports 2 when logged in and 1 otherwise. After opening the next screen, the
                // handler hides both the dot and the count badge.
                EventReporter.reportSeekEvent(UserManager.isLogin() ? 2 : 1, 21);
                ActivityLauncher.openSplash(getActivity());
                tvMessageDot.setVisibility(View.GONE);
                tvMessageCount.setVisibility(View.GONE);
                EventReporter.reportLogType(41);
            }
        });

        ivSettingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportLogType(42);
                ActivityLauncher.openSettings(getActivity());
            }
        });

        // Cross-fade the large and the collapsed avatar while the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Runs only when logged in, since the collapsed avatar is hidden otherwise.
                // Example: an offset of -150 with a scroll range of 300 gives percent 0.5, so both
                // avatars are at half alpha. An offset of 0 gives the large avatar 1 and the
                // collapsed one 0.
                if (UserManager.isLogin()) {
                    float percent = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                    avatarImage.setAlpha((1 - percent));
                    collapsedAvatar.setAlpha(percent);
                }
            }
        });
    }

    /**
     * Called last in checkLoginStatus, so its hiding of layoutLoginPrompt overrides the visibility
     * set there. The warning frame is shown only when the user is logged out. Any exception is
     * swallowed, leaving the views as they were.
     */
    private void showStripFunction() {
        try {
            if (layoutLoginPrompt != null) {
                layoutLoginPrompt.setVisibility(View.GONE);
                if (layoutStorageWarning != null) {
                    if (UserManager.isLogin()) {
                        layoutStorageWarning.setVisibility(View.GONE);
                    } else {
                        if (!isReport) {
                            isReport = true;
                            EventReporter.reportPlainEvent("6");
                        }
                        layoutStorageWarning.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called from onResume, from a visible hint and from updateUserFace. All view updates except
     * showStripFunction are skipped while layoutLoginPrompt is null.
     */
    public void checkLoginStatus() {
        try {
            if (layoutLoginPrompt != null) {
                if (UserManager.isLogin()) {
                    UserInfo user = UserManager.getUserInfo();

                    layoutLoginPrompt.setVisibility(View.GONE);
                    if (layoutUserInfo != null)
                        layoutUserInfo.setVisibility(View.VISIBLE);
                    if (collapsedAvatar != null)
                        collapsedAvatar.setVisibility(View.VISIBLE);
                    if (tvUserName != null)
                        tvUserName.setText(user.user_name);

                    // Both avatars load the same user_face, with the same drawable as placeholder.
                    ImageLoader.loadImage(getActivity(), avatarImage, user.user_face, R.drawable.f12sportive_animated);
                    ImageLoader.loadImage(getActivity(), collapsedAvatar, user.user_face, R.drawable.f12sportive_animated);
                } else {
                    layoutLoginPrompt.setVisibility(View.VISIBLE);
                    if (layoutUserInfo != null)
                        layoutUserInfo.setVisibility(View.GONE);
                    if (collapsedAvatar != null)
                        collapsedAvatar.setVisibility(View.GONE);
                    if (tvUserName != null)
                        tvUserName.setText("");
                }
            }
            showStripFunction();
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s6footer_effect;
    }

    public void updateUserFace() {
        checkLoginStatus();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected Subscription subscribeEvents() {
        // Observed on the main thread because both branches touch views. UserUpdateEvent replaces
        // only the user name. DownloadChangedEvent re-shows the banner only when the fragment is
        // attached and visible. Other event types are ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof UserUpdateEvent) {
                            UserInfo user = ((UserUpdateEvent) object).getUserInfo();
                            String userName = user.user_name;
                            tvUserName.setText(userName);
                        } else if (object instanceof DownloadChangedEvent) {
                            if (getActivity() != null && getUserVisibleHint()) {
                                BannerAdManager.getInstance().showBanner(layoutAdContainer, getActivity());
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultObserver());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request 256 is forwarded, and only when HandlerFactory.available is set and
        // recommendFragment exists. Other results are dropped, and super is not called.
        switch (requestCode) {
            case 256:
                if (HandlerFactory.available && recommendFragment != null) {
                    recommendFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cases fall through to the same branch, which opens the login page with "2" and
            // logs 11.
            case R.id.dDIL: //tvLoginHint
            case R.id.daKC: //layoutLoginPrompt
                ActivityLauncher.openLoginPage(getActivity(), "2");
                EventReporter.reportLogType(11);
                break;
            case R.id.dgZV: //tvViewAll
                EventReporter.reportLogType(13);
                FamilyMembersActivity.startActivity(getActivity(), "2");
                break;
            case R.id.dfVk://collapsedAvatar
            case R.id.dglI://avatarImage
                // Logged in: logs 12 and opens FragmentContainerActivity on the PROFILE page
                // through mActivity. Logged out: behaves like the login prompt.
                if (UserManager.isLogin()) {
                    EventReporter.reportLogType(12);
                    Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                    intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.PROFILE.getValue());
                    mActivity.startActivity(intent);
                } else {
                    EventReporter.reportLogType(11);
                    ActivityLauncher.openLoginPage(getActivity(), "2");
                }
                break;
            case R.id.dFSR: //iconOrders
                ActivityLauncher.openFeedbackFaq(getActivity());
                break;
            case R.id.dbIS: //iconFavorites
                // The link comes from preferences. When it is empty, nothing opens, but 14 is
                // still logged. isSkipStartupAd is set only after the link has been opened.
                String mLinkUrl = (String) PreferenceStore.getPreference(getActivity(), EncodedStringConstants.PREF_LINK_URL, "");
                if (!TextUtils.isEmpty(mLinkUrl)) {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkUrl)));
                    App.isSkipStartupAd = true;
                }
                EventReporter.reportLogType(14);
                break;
            case R.id.dFNE: //layoutTasks
                EventReporter.reportTwoFieldEvent("6", "1");
                ActivityLauncher.openLoginPage(getActivity(), "14");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setViewText() {
        // Icons and labels are looked up by numeric id, so the text changes with whatever
        // StringResolver returns.
        iconFavorites.setMyImageDrawable(382);
        iconMessage.setMyImageDrawable(268);
        iconOrders.setMyImageDrawable(195);
        tvLoginHint.setText(StringResolver.getInstance().resolve(231));
        tvShopLabel.setText(StringResolver.getInstance().resolve(502));
        tvWallet.setText(StringResolver.getInstance().resolve(414));
        tvCollectCount.setText(StringResolver.getInstance().resolve(1533));
        tvFollowCount.setText(StringResolver.getInstance().resolve(909));
        tvHistoryCount.setText(StringResolver.getInstance().resolve(910));
        tvCoinsLabel.setText(StringResolver.getInstance().resolve(2083));
        tvSettings.setText(StringResolver.getInstance().resolve(911));
        tvViewAll.setText(StringResolver.getInstance().resolve(832) + " >");
    }

    /**
     * Takes total and free space in GB from the external storage's StatFs block counts. Example:
     * block size 4096, 16,777,216 blocks and 262,144 available gives total 64, free 1 and used 63.
     * Nothing happens unless the storage is mounted.
     */
    public void readSDCard() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            float totalSize = blockSize * blockCount / 1024.0f / 1024.0f / 1024.0f;
            float freeSize = blockSize * availCount / 1024.0f / 1024.0f / 1024.0f;
            float useSize = totalSize - freeSize;
            try {
                // Free space of 0.1 GB or less selects the first progress drawable; more selects
                // the second.
                if (freeSize * 1.0 <= 0.1) {
                    progressStorage.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.u6started_rendered));
                } else {
                    progressStorage.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.p5inline_unnerved));
                }
                // The cast truncates: 63 / 64 * 100 = 98.4 becomes a progress of 98.
                int progress = (int) (useSize / totalSize * 100);
                progressStorage.setProgress(progress);

                StringFormatter.format("", totalSize);
                String use = StringFormatter.format("", useSize);
                String free = StringFormatter.format("", freeSize);

                // Each label shows the formatted value after two leading spaces.
                tvUsedSpace.setText("  " + use + "" + "");
                tvFreeSpace.setText("  " + free + "" + "");
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, it shows the banner, reports a page show, re-reads
        // storage and refreshes login state.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                BannerAdManager.getInstance().showBanner(layoutAdContainer, getActivity());
            }

            EventReporter.reportPageShow();
            readSDCard();
            checkLoginStatus();

            // The read flag is reset to false on every visible hint. The dot is then shown only if
            // the shown flag is set and the user is logged in.
            PreferenceUtils.putBooleanPref(App.getAppContext(), EncodedStringConstants.PREF_MESSAGE_READ_FLAG, false);
            boolean isShown = PreferenceUtils.getBooleanPref(App.getAppContext(), EncodedStringConstants.PREF_MESSAGE_SHOWN, false);
            if (isShown && UserManager.isLogin()) {
                // Passing "" takes the dot branch of setMessageVis, not the count branch.
                setMessageVis("");
            }
        } else if (getActivity() != null && layoutAdContainer != null) {
            BannerAdManager.getInstance().pauseBanner();
        }
    }

    /**
     * A count that is non-empty and not "0" shows the count badge with that text; for example, "5"
     * shows "5". Null, "" or "0" shows the dot instead. Neither branch hides the other badge.
     */
    public void setMessageVis(String msgCount) {
        if (!TextUtils.isEmpty(msgCount) && !TextUtils.equals(msgCount, "0")) {
            if (tvMessageCount != null) {
                tvMessageCount.setVisibility(View.VISIBLE);
                tvMessageCount.setText(msgCount);
            }
        } else if (tvMessageDot != null) {
            tvMessageDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setMessageVis this does no null checks, so it must only be called while the views are
     * bound.
     */
    public void setMessageGone() {
        tvMessageDot.setVisibility(View.GONE);
        tvMessageCount.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every onPause, whether or not the page is visible.
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner returns only if the page is visible, but login state is refreshed on every
        // resume.
        if (getActivity() != null && getUserVisibleHint()) {
            BannerAdManager.getInstance().showBanner(layoutAdContainer, getActivity());
        }
        checkLoginStatus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview is called here so that listeners and the pager are set up once for each created
        // view.
        initview();
    }
}
