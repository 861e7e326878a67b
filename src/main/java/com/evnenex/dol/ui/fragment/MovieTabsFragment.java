/*
 * Shows a tab strip over a ViewPager with one list page per sub-board entry passed in through the
 * arguments Bundle. newInstance packs the inputs, and onActivityCreated unpacks them into fields
 * before calling initTabView. initTabView builds the pages, preselects the page whose sid matches
 * subId, and wires the more and back buttons. Page changes and becoming visible both go through
 * pointShowSh, which reports the current ids. The more button forwards categoryId and the current
 * subId to TabbedListActivity.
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
import com.evnenex.dol.data.bean.BoardConfResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class MovieTabsFragment extends BaseFragment {

    @BindView(R.id.ddHP)
    TabLayout tabLayout;
    @BindView(R.id.dFgp)
    ViewPager viewPager;
    @BindView(R.id.dCaS)
    FrameLayout placeholderFrame;
    @BindView(R.id.dImp)
    TextView moreText;
    @BindView(R.id.dHmd)
    ImageView backButton;

    /**
     * Pages and titles are parallel lists by index; initTabView clears and refills both, then
     * hands both to the adapter.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Sid of the selected sub-board, first taken from the arguments and then replaced by the sid
     * of each page the user selects; it is sent with every reported event and to
     * TabbedListActivity.
     */
    private String subId;
    private String categoryId;
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mListData;
    private ArrayList<BoardConfResponse.ConfBean.SubBean> mSubData;
    /**
     * Title of the preselected sub-board, set during setup only when a page matched subId; page
     * changes leave it as it is.
     */
    private String boardName;
    private String movieId;
    private String title;
    private int source;
    private int movieType;

    @Override
    protected int getLayoutId() {
        return R.layout.p0tempers_truncation;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Must run after the arguments are read, since it builds from mSubData, subId, categoryId and
     * mListData. With null or empty mSubData no pages or tabs are made, yet the more and back
     * buttons are still shown and wired.
     */
    private void initTabView() {
        placeholderFrame.setVisibility(View.GONE);
        titles.clear();
        frags.clear();
        // Example: sids [a, b, c] with subId b gives page 1 the preloaded mListData and makes it
        // current. Page 0 still gets true as its fifth argument through i == 0, and page 2 gets
        // false and null data. If no sid matches, itemSelect stays -1 and the pager opens at page
        // 0. With duplicate sids each match gets mListData and the last match is selected.
        if (mSubData != null && mSubData.size() > 0) {
            int itemSelect = -1;
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                if (TextUtils.equals(subId, mSubData.get(i).getSid())) {
                    frags.add(MovieListFragment4.newInstance(mSubData.get(i).getTitle(), categoryId,
                            mSubData.get(i).getSid(), "", true, mListData, 0, ""));
                    itemSelect = i;
                } else {
                    frags.add(MovieListFragment4.newInstance(mSubData.get(i).getTitle(),
                            categoryId, mSubData.get(i).getSid(), "", i == 0, null, 0, ""));
                }

            }
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            }
            tabLayout.setupWithViewPager(viewPager);
            // The limit equals the page count, so every page's fragment stays alive while swiping
            // instead of being rebuilt.
            viewPager.setOffscreenPageLimit(mSubData.size());

            viewPager.setAdapter(adapter);
            if (itemSelect != -1) {
                boardName = mSubData.get(itemSelect).getTitle();
                viewPager.setCurrentItem(itemSelect);
            }

            //监听viewpage切换，并传递数据
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Reports before subId is reassigned, so the event carries the sid held just
                    // before this selection.
                    pointShowSh();
                    if(mSubData != null  &&  mSubData.size() >= i){
                        subId = mSubData.get(i).getSid();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

            });
        }
        moreText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event code 44 for the more button, sent with the setup-time boardName and the
                // current page's subId.
                EventReporter.reportSessionEventWithTrace(movieId, title, source, 44, "",
                        "", movieType, 0, "", "1", boardName, subId);
                TabbedListActivity.startActivity(getActivity(), "2", categoryId, subId);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }


    /**
     * Packs every input into the arguments Bundle so it survives fragment recreation; the two
     * ArrayLists go in through putSerializable.
     */
    public static MovieTabsFragment newInstance(String src, String title, int source, int movieType, String movieId, String categoryId, ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> listData, ArrayList<BoardConfResponse.ConfBean.SubBean> subData) {

        Bundle args = new Bundle();
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), movieId);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), categoryId);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), src);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), movieType);
        args.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), listData);
        args.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), subData);
        MovieTabsFragment fragment = new MovieTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports event code 42 with the same field set as the more-button event; it runs on page
     * selection and whenever the fragment becomes visible.
     */
    private void pointShowSh() {

        EventReporter.reportSessionEventWithTrace(movieId, title, source, 42, "",
                "", movieType, 0, "", "1", boardName, subId);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads back what newInstance stored, and the list casts are unchecked, relying on the
        // Bundle holding those ArrayList types. Without arguments every field keeps its default
        // and initTabView finds no sub-boards.
        if (getArguments() != null) {
            movieId = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            title = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            movieType = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            categoryId = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            subId = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            mListData = (ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
            mSubData = (ArrayList<BoardConfResponse.ConfBean.SubBean>) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initTabView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pointShowSh();
        }
    }

    @Override
    protected void setViewText() {
        moreText.setText(StringResolver.getInstance().getText(238));
    }
}
