/*
 * Shows sub-categories as tabs over a ViewPager, with one MovieListFragment4 page for each
 * sub-category, and reports tab views and page changes to EventReporter. newInstance packs IDs, a
 * flag and two lists into arguments, and onActivityCreated reads them back. When the force flag is
 * set, the tabs are built at once; otherwise lazyLoad builds them later. subId and chartName track
 * the current tab and move with each page change.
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
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.BoardConfResponse;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends BaseFragment {

    @BindView(R.id.ddHP)
    TabLayout tabLayout;
    @BindView(R.id.dFgp)
    ViewPager viewPager;
    @BindView(R.id.dCaS)
    FrameLayout placeholderLayout;
    @BindView(R.id.dImp)
    TextView titleText;
    @BindView(R.id.dHmd)
    ImageView backButton;

    private String chartName;
    /**
     * Pages and tab titles are filled side by side, so index i of each list belongs to the same
     * sub-category. Both lists are cleared at the start of each build.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * A null or empty list leaves the pager without pages and skips the tab setup.
     */
    private ArrayList<BoardConfResponse.ConfBean.SubBean> mSubData;
    /**
     * Only the page whose sid matches subId receives this list; every other page gets null.
     */
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mListData;

    /**
     * load records that initTabView has run, and viewCreated that onActivityCreated has read the
     * arguments. lazyLoad builds only when viewCreated is set and load is not.
     */
    private boolean load = false;
    private boolean viewCreated = false;

    private boolean forceLoad;
    private String extraParam,parentId,subId,source,tabName;


    /**
     * Builds the tabs and pages from mSubData and selects the starting page. It sets load first,
     * so lazyLoad will not build again.
     */
    private void initTabView() {
        load = true;
        forceLoad = false;
        placeholderLayout.setVisibility(View.GONE);
        titles.clear();
        frags.clear();
        if (mSubData != null && mSubData.size() > 0) {
            // check ends as the index of the last sub-category whose sid equals subId, or 0 when
            // none matches. For example, with sids a, b, c, a subId of b gives 1 and a subId of d
            // gives 0.
            int check = 0;
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                if(TextUtils.equals(subId,mSubData.get(i).getSid())){
                    // The matching page gets the preloaded list and true; the other pages get
                    // null, and true only at index 0.
                    frags.add(MovieListFragment4.newInstance(mSubData.get(i).getTitle(),
                            parentId, mSubData.get(i).getSid(), extraParam,
                            true,
                            mListData,1,source));
                    check = i;
                }else{
                    frags.add(MovieListFragment4.newInstance(mSubData.get(i).getTitle(),
                            parentId, mSubData.get(i).getSid(), extraParam,
                            0 == i,
                            null,1,source));
                }

            }
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter
                    (getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            }
            tabLayout.setupWithViewPager(viewPager);
            // An offscreen limit equal to the page count keeps every page fragment alive once it
            // is created, so switching tabs does not recreate them.
            viewPager.setOffscreenPageLimit(mSubData.size());
            viewPager.setAdapter(tabPagerAdapter);
            // The starting page's title and sid are stored before pointShowSh, so the report below
            // describes that page.
            chartName = mSubData.get(check).getTitle();
            subId = mSubData.get(check).getSid();
            viewPager.setCurrentItem(check);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mSubData == null || mSubData.size() < position) return;
                    // Each page change moves subId and chartName to the selected sub-category and
                    // reports it, together with TabbedListActivity's static tab id and name.
                    subId = mSubData.get(position).getSid();
                    chartName = mSubData.get(position).getTitle();
                    EventReporter.reportLoginResult("2",TabbedListActivity.tabId,TabbedListActivity.tabName,subId,chartName,"",1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        titleText.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    getActivity().onBackPressed();
                }
            }
        });

        // Reports the view when the host's getId1 equals parentId. If the cast or the call throws,
        // for example when the host is not a TabbedListActivity, it reports anyway.
        try {
            if(TextUtils.equals(((TabbedListActivity)getActivity()).getId1(),parentId)){
                pointShowSh();
            }
        } catch (Exception e) {
            pointShowSh();
        }
    }

    /**
     * Puts every parameter into the arguments Bundle. The lists go in as Serializable, so their
     * bean types must be serializable for the fragment state to be saved.
     */
    public static TabFragment newInstance(String source, String tabName, String parentId, String
            subId, String relatedId, boolean force,
            ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans,
            ArrayList<BoardConfResponse.ConfBean.SubBean> confBeans ) {
        Bundle args = new Bundle();
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), subId);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), parentId);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), relatedId);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
        args.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), force);
        args.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}), movies20Beans);
        args.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}), confBeans);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports with the source, parentId, tabName, subId and chartName that hold at the time of the
     * call.
     */
    private void pointShowSh(){
        EventReporter.reportDownloadEvent(source, parentId,tabName,subId,chartName);
    }

    @Override
    protected void setViewText() {
        titleText.setText(StringResolver.instance().lookup(238));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p0tempers_truncation;
    }

    /**
     * Builds the tabs only after the arguments are read and only if no build has run yet.
     */
    @Override
    protected void lazyLoad() {
        if(!viewCreated||load)return;
        initTabView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the arguments are read. Without arguments the fields stay null and
        // initTabView finds no sub-categories.
        viewCreated = true;
        if(getArguments()!=null){
            extraParam = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            parentId = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            subId = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            source = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
            // These are raw casts, so a stored list with another element type fails only when an
            // element is read.
            mListData = (ArrayList)getArguments().getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
            mSubData = (ArrayList)getArguments().getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        // With the force flag, the tabs are built now instead of waiting for lazyLoad.
        if(forceLoad){
            initTabView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
