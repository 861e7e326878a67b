/*
 * Runs the search screen inside its host activity, using the activity's own search box, header
 * views and back button, and swaps child panes in container R.id.dgpH: a history pane when the box
 * is empty, a suggestion pane while text is typed, and an IptvChannelFragment with results after a
 * search. onViewCreated reads the source code and default text from the activity intent, builds
 * the history and suggestion panes, wires all listeners and picks the first pane from the
 * arguments and source. Keyboard submits, tag taps, history picks and suggestion items all end in
 * gotoSearch, which saves the keyword to two histories and shows a new results pane. The static
 * search_text_type records how the latest search was started and is read by SearchMovieFragment
 * when it reports results. onViewCreated must run before the other methods, since they use
 * mEtSearch and the panes it sets up.
 */
package com.evnenex.dol.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hdl.m3u8.SharedPreferencesHelper;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.api.StateCache;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.EventConstants;
import com.evnenex.dol.data.bean.GossipResponse;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.SearchActivity;
import com.evnenex.dol.ui.adapter.ItemClickListener;
import com.evnenex.dol.ui.adapter.TagListAdapter;
import com.evnenex.dol.ui.widget.SearchEditText;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchFragment extends BaseFragment implements TextView.OnEditorActionListener, TagListAdapter.TagClickListener, SearchEditText.CancelClickListener, ItemClickListener<GossipResponse.GossipBean.ResultsBean>, SearchHistoryFragment.TagClickListener {

    public static final String SEARCHWORD = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Static, so it is shared by every instance and read elsewhere. It is set to 1 for typed
     * searches, suggestion items and an argument keyword, 3 for tag taps and 4 when the hint is
     * used in place of empty text. onTagClickListener leaves it unchanged.
     */
    public static int search_text_type = 0;
    /**
     * Read from the activity intent. It becomes the box hint and the keyword used when a search is
     * submitted with empty text.
     */
    private String default_search_text;
    private LinearLayout ll_adcontainer;
    /**
     * Both views belong to the activity layout, not this fragment's, and are looked up in
     * onViewCreated.
     */
    SearchEditText mEtSearch;
    TextView mTvSearch;
    /**
     * Replaced with a new instance on every search. The two panes below are created once per view.
     */
    IptvChannelFragment resultFragment;
    SearchHistoryFragment historyFragment;
    GossipSearchFragment searchTendFragment;
    private Activity mActivity;
    /**
     * Intent extra, 0 if absent. It is passed to the results pane and event logs, and picks the
     * first pane in onViewCreated.
     */
    private int mSource;

    private void addToHistory(String keyword) {
        MovieManager.getInstance().saveSearchHistory(keyword);
    }

    /**
     * Shown while the box has text. The isAdded guard keeps the child manager from being used
     * while detached, and commitAllowingStateLoss lets the swap happen even after state has been
     * saved.
     */
    private void changeToHotword() {
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.dgpH, this.searchTendFragment).commitAllowingStateLoss();
        }
        // 0 is View.VISIBLE and 8 is View.GONE: the edit box is shown and the text placeholder
        // hidden.
        this.mEtSearch.setVisibility(0);
        this.mTvSearch.setVisibility(8);
        this.mEtSearch.requestFocus();
    }

    private void changeToNewSearch() {
        getChildFragmentManager().beginTransaction().replace(R.id.dgpH, this.historyFragment).commitAllowingStateLoss();
        this.mEtSearch.setVisibility(0);
        this.mTvSearch.setVisibility(8);
        this.mEtSearch.requestFocus();
        // The keyboard is requested 500 ms later so focus has settled first. The runnable checks
        // again that the fragment is still attached, since it may be gone by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(SearchFragment.this.mEtSearch, 0);
            }
        }, 500);
    }

    /**
     * Swaps in the history pane without touching focus or the keyboard. It is used when the text
     * is cleared and by the back button.
     */
    private void changeToNewSearch2() {
        if (!isAdded()) {
            return;
        }

        getChildFragmentManager().beginTransaction().replace(R.id.dgpH, this.historyFragment).commitAllowingStateLoss();
    }

    /**
     * Shows the edit box and keyboard but keeps the current pane.
     */
    private void changeToshowEdit() {
        this.mEtSearch.setVisibility(0);
        this.mTvSearch.setVisibility(8);
        this.mEtSearch.requestFocus();

        if (isAdded()) {
            ResourceUtil.showSoftInput(getActivity(), this.mEtSearch);
        }
    }

    public static SearchFragment newInstance(String searchword) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(SEARCHWORD, searchword);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    /**
     * Steps in order: a possible broadcast, keyword fallback, box update, history save, results
     * pane, then the stored preference list. An empty keyword falls back to default_search_text.
     * If that is empty too, only a toast is shown and nothing else happens.
     */
    public void gotoSearch(String keyword, int enterType) {
        if (MembershipManager.getInstance().verifyLocal(keyword)) {
            if (isAdded()) {
                Intent intent = new Intent();
                // Sent only when MembershipManager accepts the keyword, with an int extra of 1.
                intent.setAction(MainActivity.Refresh_UI);
                intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 1);
                getActivity().sendBroadcast(intent);
            }
        }
        if (TextUtils.isEmpty(keyword)) {
            keyword = this.default_search_text;
        }
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(getContext(), ResourceUtil.getString(R.string.empty));
            return;
        }
        this.mEtSearch.setVisibility(0);
        this.mTvSearch.setVisibility(8);

        try {
            // setText fires the TextWatcher, which queues a swap to the suggestion pane. The
            // results swap below is committed later on the same manager, so it runs last and the
            // results pane stays.
            this.mEtSearch.setText("" + keyword);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.mEtSearch.setSelection(this.mEtSearch.length());
        if (isAdded()) {
            ResourceUtil.hideSoftInput(getActivity(), this.mEtSearch);
        }
        // Always saved through MovieManager. The preference list below can skip the keyword.
        addToHistory(keyword);
        this.resultFragment = IptvChannelFragment.newInstance(this.mSource, keyword);
        this.resultFragment.setEnterType(enterType);
        getChildFragmentManager().beginTransaction().replace(R.id.dgpH, this.resultFragment).commitAllowingStateLoss();

        // Keywords in PathUtils.pathList are kept out of the stored list, but the results pane is
        // still shown.
        if (PathUtils.pathList.contains(keyword))
            return;

        List<String> stringList = SharedPreferencesHelper.getList(this.mActivity, EncodedStringConstants.SEARCH_HISTORY_KEY);

        // Newest first, with no check for duplicates, so searching the same word twice stores it
        // twice. For example, 10 stored entries plus a new one makes 11, and subList(0, 10) drops
        // the oldest.
        stringList.add(0, keyword);

        // keep only the 10 most recent entries
        if (stringList.size() > 10) {
            stringList = stringList.subList(0, 10);
        }

        SharedPreferencesHelper.putList(this.mActivity, EncodedStringConstants.SEARCH_HISTORY_KEY, stringList);
    }

    protected int getLayoutId() {
        return R.layout.b16stream_ratio;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Each clear raises p_order, which is sent with the report. Clearing the text then fires the
     * TextWatcher, which switches back to the history pane.
     */
    public void onCancelClick() {
        ++p_order;
        EventReporter.reportDetailedPlay(2, "", "", 0, 0, "", p_if_tags, p_order);
        this.mEtSearch.setText("");
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Empty text falls back to the hint and counts as type
        // 4. The method returns true for every action, so the default editor handling never runs.
        if (actionId == 3) {
            String keyword = v.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                keyword = v.getHint() == null ? "" : v.getHint().toString();
                search_text_type = 4;
                EventReporter.logSanitizedEvent(1, this.mSource, keyword, 0, 4);
            } else {
                search_text_type = 1;
                EventReporter.logSanitizedEvent(1, this.mSource, keyword, 0, 1);
            }
            gotoSearch(keyword, search_text_type);
            // Runs even when gotoSearch returned early because no keyword was available.
            StateCache.getInstance().getOrCreateItem(keyword).setType(1);
        }
        return true;
    }

    /**
     * The banner is shown again on each resume, into the container found in onViewCreated.
     */
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {

            BannerAdManager.getInstance().showBanner(ll_adcontainer, getActivity());
        }
    }

    protected void setViewText() {
    }

    public void onTagClick(String keyword) {

        search_text_type = 3;
        gotoSearch(keyword, 3);
    }

    /**
     * Called by the history pane, which supplies its own type. search_text_type is not updated
     * here.
     */
    public void onTagClickListener(String word, int keyword_type) {

        gotoSearch(word, keyword_type);
    }


    /**
     * The panes are built before mEtSearch is wired, because the box is given searchTendFragment
     * as its listener. The views are found through getActivity(), so the activity layout must
     * already contain them.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mActivity = getActivity();
        this.mSource = getActivity().getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);


        this.default_search_text = mActivity.getIntent().getStringExtra(SearchActivity.DEFAULT_SEARCH_TEXT);
        this.ll_adcontainer = (LinearLayout) view.findViewById(R.id.dgDa);

        this.historyFragment = SearchHistoryFragment.newInstance();
        this.historyFragment.setListener(this);
        this.searchTendFragment = GossipSearchFragment.getInstance();
        this.searchTendFragment.setListener(this);
        this.mEtSearch = (SearchEditText) getActivity().findViewById(R.id.dFaH);
        this.mTvSearch = (TextView) getActivity().findViewById(R.id.dahs);
        LinearLayout lLTvSearch = (LinearLayout) getActivity().findViewById(R.id.dATp);
        // The clear icon is drawn 45 by 45.
        this.mEtSearch.setClearDrawableBound(0, 0, 45, 45);
        this.mEtSearch.setOnCancelClickListener(this);
        this.mEtSearch.setOnEditorActionListener(this);
        this.mEtSearch.setListener(this.searchTendFragment);
        this.mEtSearch.addTextChangedListener(new TextWatcher() {
            // Any text shows suggestions, and empty text shows history. This runs on every edit,
            // including setText calls made in code.
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    changeToHotword();
                } else {
                    changeToNewSearch2();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        lLTvSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                changeToshowEdit();
            }
        });
        this.mTvSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                changeToshowEdit();
            }
        });
        ((ImageView) getActivity().findViewById(R.id.daEA)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the first child fragment is checked. If it is the history pane, or there
                // are no child fragments, the activity finishes. Otherwise back returns to the
                // history pane.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                if (fragments != null && fragments.size() > 0) {
                    Object currentFragment = fragments.get(0);
                    if (currentFragment instanceof SearchHistoryFragment) {
                        getActivity().finish();
                    } else {
                        changeToNewSearch2();
                    }
                } else {
                    getActivity().finish();
                }
            }
        });
        if (this.default_search_text != null && this.default_search_text.length() > 0) {
            this.mEtSearch.setHint("" + this.default_search_text);

        }


        if (getArguments() != null) {
            String searchword = getArguments().getString(SEARCHWORD);
            // For sources 0, 5, 7 and 10, the history pane opens and the argument word becomes the
            // hint. For other sources, a non-empty word is searched at once, and an empty one
            // opens history. With no arguments, no pane is placed here.
            if (!(this.mSource == 0 || this.mSource == 7 || this.mSource == 5 || this.mSource == 10)) {
                if (TextUtils.isEmpty(searchword)) {
                    changeToNewSearch();
                } else {
                    // Stops the box from taking focus over the results. The click listener below
                    // makes it focusable again.
                    this.mEtSearch.setFocusable(false);
                    search_text_type = 1;
                    gotoSearch(searchword, 1);
                }
            } else {
                changeToNewSearch();
                this.mEtSearch.setHint(searchword);
            }

        }

        this.mEtSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                ResourceUtil.showSoftInput(getActivity(), mEtSearch);
            }
        });
    }

    /**
     * The value goes straight to setVisibility, so it must be a View visibility constant. It does
     * nothing before onViewCreated has found the container.
     */
    public void setAdtimeType(int adtime_type) {

        if (this.ll_adcontainer != null) {

            this.ll_adcontainer.setVisibility(adtime_type);
        }
    }

    protected void lazyLoad() {
    }

    protected Subscription subscribeEvents() {
        // Events arrive on the main thread. Only SWITCH_TO_SEARCH triggers the edit box and
        // keyboard, and all other events are ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            public void call(Object event) {
                if (event.equals(EventConstants.SWITCH_TO_SEARCH)) {
                    changeToshowEdit();
                }
            }
        }).subscribe(RxBus.errorHandler());
    }

    /**
     * p_order counts clear-button clicks. p_if_tags is never changed in this class and stays 0.
     */
    private int p_order = 0;
    private int p_if_tags = 0;

    public void onItemClick(int position, GossipResponse.GossipBean.ResultsBean item, View view) {
        // Items without a key are ignored. The rest are logged with a code of 9 and searched as
        // type 1.
        if (item == null || item.getKey() == null) return;
        EventReporter.logSanitizedEvent(9, mSource, item.getKey(), 0, 1);
        search_text_type = 1;
        gotoSearch(item.getKey(), search_text_type);
    }
}
