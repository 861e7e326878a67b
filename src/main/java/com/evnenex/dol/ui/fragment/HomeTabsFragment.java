/*
 * Hosts a three-page ViewPager with a short-video page, a feed page and the history list. The
 * pages are built when the fragment first becomes visible with a created view, or at once when the
 * forceLoad argument is set. The load flag guards initViewPaper in lazyLoad and onResume, because
 * that method appends to the titles and fragment lists and adds tabs. After loading, each
 * visibility change is posted on RxBus as a VisibilityEvent, and a stored preference can open the
 * second page first.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.event.VisibilityEvent;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeTabsFragment extends BaseFragment {
    @BindView(R.id.dHaX)
    TabLayout tabLayout;
    @BindView(R.id.dFgp)
    ViewPager viewPager;
    /**
     * Set before every initViewPaper call; lazyLoad and onResume check it so the tabs are not
     * added twice.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    private boolean visibleToUser = false;
    public ShortVideoFragment forYouFragment;
    public FeedFragment moreDramasFragment;
    public HistoryFragment historyFragment;
    /**
     * Kept in the same order as titles: the fragment at index i is the page for tab i.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private boolean forceLoad;
    /**
     * Read from the arguments in onViewCreated.
     */
    private int source;
    @Override
    protected int getLayoutId() {
        return R.layout.a5feller_suspended;
    }

    @Override
    protected void setViewText() {

    }

    private void initViewPaper() {

        String firstTitle = StringResolver.getInstance().getString(2123);
        String secondTitle = StringResolver.decode(new byte[]{}, new byte[]{});
        String thirdTitle = StringResolver.getInstance().getString(284);

        titles.add(firstTitle);
        titles.add(secondTitle);
        titles.add(thirdTitle);
        forYouFragment = ShortVideoFragment.newInstance(1,true);
        frags.add(forYouFragment);

        moreDramasFragment = FeedFragment.newInstance(false);
        frags.add(moreDramasFragment);


        // Created with forceLoad false, so the history page fetches nothing when its view is
        // created.
        historyFragment = HistoryFragment.newInstance(false);
        frags.add(historyFragment);

        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        tabLayout.setupWithViewPager(viewPager);

        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // destroy and recreate them.
        viewPager.setOffscreenPageLimit(frags.size());
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A boolean preference with default false; when true, the pager starts on index 1, the
        // feed page.
        boolean goPrime = (boolean)PreferenceStore.getPreference(App.getAppContext(), EncodedStringConstants.KEY_GO_PRIME, false);

        if (goPrime) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Both values go into the arguments and are read back in onViewCreated.
     */
    public static HomeTabsFragment newInstance(boolean forceLoad,int source){
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        HomeTabsFragment fragment = new HomeTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void lazyLoad() {
        // Same check as onResume: each needs the view and an unset flag, so whichever runs first
        // builds the tabs.
        if (!viewCreated || load) {
            return;
        }
        load = true;

        initViewPaper();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible page builds its tabs on resume; this covers lazyLoad having run before
        // the view existed.
        if (!getUserVisibleHint()) {
            return;
        }
        if (!viewCreated || load) {
            return;
        }
        load = true;

        initViewPaper();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if(getArguments()!=null){
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // forceLoad builds the tabs immediately, without waiting for visibility.
        if(forceLoad){
            load = true;
            initViewPaper();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;

        // Visibility is posted only after the tabs are built.
        if (load) {
            RxBus.getInstance().post(new VisibilityEvent(isVisibleToUser));
        }
    }

    @Override
    public Subscription subscribeEvents() {
        // Observes RxBus on the main thread and does nothing with each event.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                })
                .subscribe(RxBus.defaultSubscriber());

    }

}
