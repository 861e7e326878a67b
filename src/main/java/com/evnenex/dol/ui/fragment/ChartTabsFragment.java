/*
 * Shows a set of sub-charts as swipeable tabs, with one PagedGridFragment page for each entry in
 * mSubData. newInstance packs every input into the arguments Bundle, and onActivityCreated reads
 * them back. initTabView then builds the pages, either at once when forceLoad is set or later
 * through lazyLoad once the view exists. The tab whose id equals selectedTabId opens first and is
 * the one page handed the preloaded list data. Each later page change updates selectedTabId and
 * chartName and sends a tracking event through EventReporter.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.ChartInfo;
import com.evnenex.dol.data.bean.ChartListResponse;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class ChartTabsFragment extends BaseFragment {
    /**
     * Pages for the ViewPager, kept in the same order as titles; initTabView clears and refills
     * both together.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.ddHP)
    TabLayout tabLayout;

    @BindView(R.id.dFgp)
    ViewPager viewPager;

    @BindView(R.id.dCaS)
    FrameLayout placeholderLayout;

    @BindView(R.id.dImp)
    TextView titleView;

    @BindView(R.id.dHmd)
    ImageView backButton;
    /**
     * Read from the arguments; when true, onActivityCreated builds the tabs itself instead of
     * waiting for lazyLoad.
     */
    private boolean forceLoad;
    private String channelId;
    /**
     * Id of the tab to open first; once the tabs are built it follows the page the user is on.
     */
    private String selectedTabId;

    /**
     * Preloaded list data, passed only to the page whose id matches selectedTabId; every other
     * page gets null.
     */
    private ArrayList<ChartListResponse.Data> mListData;
    /**
     * One entry per tab, giving that tab its title and id.
     */
    private ArrayList<ChartListResponse.Data3> mSubData;
    /**
     * Prefix of each page's name, joined as tabName + "-" + title, for example "Music-Weekly".
     */
    private String tabName;
    private String source;
    private String chartName;
    /**
     * Set by initTabView so that lazyLoad does not build the tabs a second time.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated; until then lazyLoad leaves the bound views alone.
     */
    private boolean viewCreated = false;
    private ChartInfo chartInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.p0tempers_truncation;
    }

    @Override
    protected void setViewText() {
        // The text comes from StringResolver by numeric id; initTabView hides this view anyway.
        titleView.setText(StringResolver.getInstance().getText(238));
    }

    @Override
    protected void lazyLoad() {
        // Builds only after onActivityCreated has run and only if no build has happened yet.
        if (viewCreated) {
            if (!load) {
                initTabView();
            }
        }
    }

    private void initTabView() {
        // Both flags are set before building, so a later lazyLoad sees the work as done even if
        // mSubData is empty.
        load = true;
        forceLoad = false;
        // The placeholder is hidden whether or not any tabs follow.
        placeholderLayout.setVisibility(View.GONE);
        // With null or empty mSubData no tabs or adapter are created, but the title is still
        // hidden and the back button still wired.
        if (mSubData != null && mSubData.size() > 0) {
            titles.clear();
            frags.clear();
            // Stays 0 when no entry matches, for example when selectedTabId is null.
            int currentIndex = 0;
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                // Example with three tabs where the second id matches: page 0 gets (true, null),
                // page 1 gets (true, mListData) and page 2 gets (false, null). With duplicate ids
                // the last match wins currentIndex.
                if (TextUtils.equals(selectedTabId, mSubData.get(i).getId())) {
                    currentIndex = i;
                    frags.add(PagedGridFragment.newInstance(tabName + "-" + mSubData.get(i).getTitle(), channelId, mSubData.get(i).getId(), true, mListData, 1, source, chartInfo));
                } else {
                    frags.add(PagedGridFragment.newInstance(tabName + "-" + mSubData.get(i).getTitle(), channelId, mSubData.get(i).getId(), i == 0, null, 1, source, chartInfo));
                }
            }
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            }
            tabLayout.setupWithViewPager(viewPager);
            // A limit equal to the tab count keeps every page alive once created, so switching
            // tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(mSubData.size());
            viewPager.setAdapter(adapter);
            // The starting tab's name and id are recorded before the listener is attached, so the
            // initial setCurrentItem sends no tracking event.
            chartName = mSubData.get(currentIndex).getTitle();
            selectedTabId = mSubData.get(currentIndex).getId();
            viewPager.setCurrentItem(currentIndex);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Records the newly shown tab and reports it together with the host activity's
                    // static tab id and name.
                    if (mSubData != null && mSubData.size() >= i) {
                        selectedTabId = mSubData.get(i).getId();

                        chartName = mSubData.get(i).getTitle();
                        EventReporter.reportLoginResult("2", TabbedListActivity.tabId, TabbedListActivity.tabName, selectedTabId, chartName, "", 1);//榜单埋点
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // The title view is hidden after every build, even an empty one.
        titleView.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity can be null once the fragment is detached, so back is only forwarded
                // while attached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Stores every input in the arguments Bundle for onActivityCreated to read back; the two lists
     * and chartInfo go in as Serializable values.
     */
    public static ChartTabsFragment newInstance(String channelId, String selectedTabId, String source, String tabName, boolean forceLoad, ArrayList<ChartListResponse.Data> list, ArrayList<ChartListResponse.Data3> mSubData, ChartInfo chartInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), tabName);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), selectedTabId);
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), list);
        bundle.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), mSubData);
        bundle.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), chartInfo);
        ChartTabsFragment fragment = new ChartTabsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marked before the arguments are read, so any later lazyLoad call may build.
        viewCreated = true;
        if (getArguments() != null) {
            channelId = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            selectedTabId = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            chartInfo = (ChartInfo) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
            mListData = (ArrayList<ChartListResponse.Data>) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
            mSubData = (ArrayList<ChartListResponse.Data3>) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // A forced build runs here and ignores the load flag.
        if (forceLoad) {
            initTabView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
