/*
 * Builds a two-page tab screen: a MovieFilterFragment page and a MovieTabFragment2 page, titled
 * with strings from StringResolver and shown through a TabLayout tied to a ViewPager. newInstance
 * stores isFree and source in the arguments. onViewCreated reads them back and then calls
 * initView, which passes them on to the child pages. lazyLoad passes the first load to the filter
 * page at most once, and only after the view exists. Each time the fragment becomes visible it
 * posts a RefreshEvent2. Only the first time does it also report a pair event.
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
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.event.RefreshEvent2;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class ContentTabFragment extends BaseFragment {
    @BindView(R.id.ddHP) TabLayout tabLayout;
    @BindView(R.id.dFgp) ViewPager viewPager;
    /**
     * frags and titles are parallel lists: index i of each describes the same tab in
     * TabPagerAdapter. initView clears both, so building the view again does not duplicate pages.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private boolean isFree;
    /**
     * Set only once sFragmentAll has received lazyLoad, so the forward happens at most once per
     * instance.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * True until the first visible hint, which reports the pair event once and then clears the
     * flag.
     */
    boolean isReport = true;
    MovieFilterFragment sFragmentAll;
    private String source;

    private void initView() {
        titles.clear();
        frags.clear();
        titles.add(StringResolver.getInstance().resolve(1216));
        titles.add(StringResolver.getInstance().resolve(1323));

        // Only the first page gets isFree from the arguments. The second page always gets false,
        // and both get the same source.
        sFragmentAll = MovieFilterFragment.newInstance(100, isFree, "1", source);
        MovieTabFragment2 movieTabFragment2 = MovieTabFragment2.newInstance(1, false, "1", source);

        frags.add(sFragmentAll);
        frags.add(movieTabFragment2);
        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count, 2, so both pages stay attached while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z18allow_location;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until onViewCreated has run. load stays false while sFragmentAll is null,
        // so a later call can still forward.
        if (!viewCreated || load)
            return;

        if (sFragmentAll != null) {
            load = true;
            sFragmentAll.lazyLoad();
        }

    }

    @Override
    public void setViewText() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            // Reads the values that newInstance stored, falling back to false and "" when the
            // arguments lack them.
            isFree = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), false);
            source = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}), "");
        }
        // Must follow the argument reads, because initView hands isFree and source to the child
        // pages it creates.
        initView();
    }


    public static ContentTabFragment newInstance(boolean isFree, String source) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), isFree);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        ContentTabFragment fragment = new ContentTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isReport) {
                EventReporter.reportPairEvent("1", source);
                isReport = false;
            }
            // Posted on every visible hint, unlike the event report above, which happens only
            // once.
            RxBus.getInstance().post(new RefreshEvent2());
        }
    }

}
