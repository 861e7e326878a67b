/*
 * Search start screen that shows up to ten past keywords as clickable labels above a tabbed pager
 * of hot-word pages. onViewCreated reads a source code from the host activity's intent, builds the
 * history, builds the tabs, then reports that source. The history is reloaded from MovieManager on
 * setup and again after every clear. A label click, like a hot-word page, passes its keyword back
 * through the TagClickListener given to setListener, which must be set before the view is created
 * because the hot-word pages receive it when they are constructed.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.api.StateCache;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.SearchHistory;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.adapter.KeywordTagAdapter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.view.LabelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHomeFragment extends BaseFragment {

    @BindView(R.id.dCQi)
    LabelView historyLabels;
    @BindView(R.id.dAKg)
    LinearLayout historyTitleBar;
    @BindView(R.id.dcHp)
    LinearLayout historyContainer;
    @BindView(R.id.dBTj)
    TextView titleView;
    @BindView(R.id.dagO)
    ImageView expandButton;
    @BindView(R.id.ddHP)
    TabLayout tabLayout;
    @BindView(R.id.dFgp)
    ViewPager viewPager;
    /**
     * Holds the labels currently shown. It is created in initHistory and is refilled, not
     * replaced, by getHistory.
     */
    List<SearchHistory> historyLists;
    KeywordTagAdapter historyAdapter;

    private String[] titles;
    private TabPagerAdapter adapter;
    private TagClickListener listener;
    /**
     * The pages are created once and kept across view recreation, so each new pager adapter reuses
     * the same fragment objects.
     */
    private HotWordFragment allTabFragment, tab1Fragment, tab2Fragment, tab3Fragment, tab4Fragment;
    ArrayList<Fragment> frags = new ArrayList<Fragment>();
    /**
     * Source code taken from the activity intent, or 0 when that extra is absent; it is passed to
     * the label and expand events.
     */
    private int mSource;

    /**
     * 清除搜索历史
     */
    private void clearHitory() {
        // One resource string is shown when the manager reports success and another when it does
        // not; the history is reloaded in both cases.
        boolean clearHistorySuccess = MovieManager.getInstance().clearKeywordHistory();
        if (clearHistorySuccess) {
            ToastUtil.show(getActivity(), StringResolver.getInstance().getString(398));
        } else {
            ToastUtil.show(getActivity(), StringResolver.getInstance().getString(343));
        }

        getHistory();
    }

    private void getHistory() {

        // Sets the same 0 limit the expand button uses, so the delayed check below measures the
        // new labels without a leftover 2-line cap.
        historyLabels.setMaxLines(0);
        List<SearchHistory> searchHistories = MovieManager.getInstance().getKeywordHistory();
        if (searchHistories != null && searchHistories.size() > 0) {
            toShowHistory(true);
            historyLists.clear();
            // The manager's list is reversed in place and the first ten are kept. For example,
            // entries a1 to a12 become a12 to a1, and a12 down to a3 are shown.
            Collections.reverse(searchHistories);
            if (searchHistories.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    historyLists.add(searchHistories.get(i));
                }
            } else {
                historyLists.addAll(searchHistories);
            }
        } else {
            toShowHistory(false);
        }

        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < historyLists.size(); i++) {
            labels.add(historyLists.get(i).getText());
        }

        historyLabels.setLabels(labels);
        // A new click listener replaces the old one each time the history is rebuilt.
        historyLabels.setOnLabelClickListener(new LabelView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String keyword = label.getText().toString();
                EventReporter.logSanitizedEvent(6, mSource, "" + keyword, -1, 5);
                // The event is logged on every click, but the search hand-off needs a listener.
                // The static type 5 and the cache type 2 are set before forwarding, so they are
                // already in place when the listener runs.
                if (listener != null) {
                    SearchFragment.search_text_type = 5;
                    StateCache.getInstance().getOrCreateItem(keyword).setType(2);
                    listener.onTagClickListener(keyword, 5);
                }
            }
        });

        // The 500 ms delay gives the labels time to be laid out before their line count and child
        // height are read. The handler uses the calling thread's looper, which is the UI thread
        // here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyLabels.getLines() > 2) {
                    historyLabels.setMaxLines(2);
                    expandButton.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = expandButton.getLayoutParams();
                    // This cast requires the button's parent layout to give it margin layout
                    // params.
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) expandButton.getLayoutParams();
                    // Reading child 0 is possible here because more than two lines means at least
                    // one label exists.
                    int height = historyLabels.getChildAt(0).getMeasuredHeight();
                    margin.height = height;
                    // The button gets the height of one label and is pushed down by that height.
                    // For example, a 40 px label with an 8 px top margin gives a height of 40 and
                    // a top margin of 48.
                    margin.setMargins(margin.leftMargin, height + margin.topMargin, margin.rightMargin, margin.bottomMargin);
                    expandButton.setLayoutParams(margin);
                }
            }
        }, 500);

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding removes the 2-line cap. INVISIBLE keeps the button's space in the
                // layout.
                historyLabels.setMaxLines(0);
                expandButton.setVisibility(View.INVISIBLE);
                EventReporter.logSanitizedEvent(14, mSource, "", -1, 0);
            }
        });
    }

    private void initHistory() {
        // The list must exist before getHistory clears and fills it.
        historyLists = new ArrayList<>();
        getHistory();
    }

    private void initView() {
        // Page fragments are built only on the first view creation; later calls only rebuild the
        // adapter around the existing list.
        if (allTabFragment == null) {
            String tab1Title = StringResolver.decode(new byte[]{}, new byte[]{});
            String tab2Title = StringResolver.getInstance().getString(124);
            String tab3Title = StringResolver.getInstance().getString(204);
            String tab4Title = StringResolver.getInstance().getString(731);
            String tab5Title = StringResolver.getInstance().getString(739);

            allTabFragment = new HotWordFragment(listener, 5, true);
            tab1Fragment = new HotWordFragment(listener, 1, false);
            tab2Fragment = new HotWordFragment(listener, 2, false);
            tab4Fragment = new HotWordFragment(listener, 4, false);
            tab3Fragment = new HotWordFragment(listener, 3, false);

            // Titles and pages are paired by position. Here the page order is types 5, 1, 2, 4, 3,
            // so reordering either array changes which title labels which page.
            titles = new String[]{tab1Title, tab2Title, tab3Title, tab4Title, tab5Title};
            frags.add(allTabFragment);
            frags.add(tab1Fragment);
            frags.add(tab2Fragment);
            frags.add(tab4Fragment);
            frags.add(tab3Fragment);
        }

        // Uses the child fragment manager, so the pages belong to this fragment.
        adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        // Setup happens before the adapter is set. TabLayout follows adapter changes of a pager it
        // is set up with, so the tabs fill in from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 5 with five pages keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * No arguments are put in a bundle; the source code comes from the activity intent instead.
     */
    public static SearchHomeFragment newInstance() {
        SearchHomeFragment fragment = new SearchHomeFragment();
        return fragment;
    }

    private void toShowHistory(boolean isShow) {
        if (isShow) {
            historyTitleBar.setVisibility(View.VISIBLE);
            historyLabels.setVisibility(View.VISIBLE);
            // The button starts INVISIBLE and is made visible only by the delayed line check, once
            // the labels need more than two lines.
            expandButton.setVisibility(View.INVISIBLE);
            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyTitleBar.setVisibility(View.GONE);
            historyLabels.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.dIhy})
    public void onClearClick(View v) {
        switch (v.getId()) {
            case R.id.dIhy:
                // GONE hides the expand button before the reload, which shows it again only if the
                // rebuilt labels exceed two lines.
                expandButton.setVisibility(View.GONE);
                clearHitory();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the host activity's intent, which needs the fragment to be attached; it runs
        // before initHistory because the label events use mSource.
        Intent intent = getActivity().getIntent();
        mSource = intent.getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        initHistory();
        initView();

        // A missing source (0) is reported as code 1.
        if (mSource != 0) {
            EventReporter.reportCodeAndMessage(mSource, "");
        } else {
            EventReporter.reportCodeAndMessage(1, "");
        }
    }

    /**
     * Label clicks read this field at click time, but the hot-word pages keep whatever value it
     * had when initView first built them.
     */
    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setViewText() {
        // The title comes from the resolver's string 284.
        titleView.setText(StringResolver.getInstance().getString(284));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k0insertion_reachable;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Label clicks pass type 5 along with the clicked keyword.
     */
    public interface TagClickListener {
        void onTagClickListener(String keyword, int type);
    }
}
