/*
 * Builds a two-tab search results screen: an all-results page and a movie page, each a child
 * fragment built from the same search word, type and source. newInstance packs the word, type and
 * page number into the arguments, and onCreate reads them back. onViewCreated reads the source
 * from the host activity's intent, then initViews builds the title, pages and tabs. initViews
 * reads the search box from the host activity and passes searchMovieFragment to the all-results
 * page, so both the activity layout and setFragment must be in place before the view is created.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.widget.SearchEditText;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;

public class SearchResultFragment2 extends BaseFragment {
  /**
   * Belongs to the host activity's layout, not this fragment's, and is found in initViews.
   */
  private SearchEditText mEtSearch;

  @BindView(R.id.ddHP)
  TabLayout tabLayout;
  @BindView(R.id.dFgp)
  public ViewPager viewPager;
  @BindView(R.id.ddpD)
  LinearLayout searchLayout;
  public SearchResultFragment searchAllDetailFragment;
  public SearchMovieFragment2 searchMovieDetailFragment;


  ArrayList<Fragment> frags = new ArrayList<Fragment>(4);


  @BindView(R.id.dgVm)
  TextView titleView;
  /**
   * Stays 1 only when the fragment has no arguments; with arguments, a missing key reads as 0.
   */
  private int search_type = 1;
  /**
   * Read from the host activity's intent with a default of 0, and passed to both pages as a
   * string.
   */
  private int mSource;
  public String word;
  private String[] titles;
  private int mPageNum;

  @Override protected int getLayoutId() {
    return R.layout.g25directed_sourly;
  }

  @Override protected void lazyLoad() {
  }

  @Override protected void setViewText() {
  }

  private void initViews() {
    mEtSearch = getActivity().findViewById(R.id.dFaH);
    // The title uses the search box's current text, not the word from the arguments.
    String title = StringFormatter.format(StringResolver.getInstance().getString(145), mEtSearch.getText().toString());
    titleView.setText(title);
    searchLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        EventReporter.reportDownload(9, "","", word, search_type);
      }
    });
    String all = StringResolver.getInstance().getString(358);

    String movie = StringResolver.getInstance().getString(30);
    // The source is passed as a string, so a source of 3 becomes "3"; only the all-results page
    // gets the page number.
    searchAllDetailFragment = SearchResultFragment.newInstance("" + mSource, word, search_type, mPageNum);
    searchMovieDetailFragment = SearchMovieFragment2.newInstance("" + mSource, word, search_type);
    titles = new String[] {all, movie};

    // Clearing first keeps the list at exactly these two pages if initViews runs again for a new
    // view.
    frags.clear();
    frags.add(searchAllDetailFragment);
    frags.add(searchMovieDetailFragment);
    // Passes on whatever setFragment stored, which is null if setFragment has not been called yet.
    searchAllDetailFragment.setFragment(searchMovieFragment);


    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);

    for (int i = 0; i < titles.length; i++) {
      TabLayout.Tab tab = tabLayout.newTab();
      tab.setText(titles[i]);
      tabLayout.addTab(tab);
    }

    viewPager.setAdapter(adapter);
    // Links the tab strip to the pager, so selecting a tab or swiping a page moves the other.
    tabLayout.setupWithViewPager(viewPager);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * The source parameter is stored as the search word; the page number reaches only the
   * all-results page.
   */
  public static SearchResultFragment2 newInstance(String source, int searchTmp, int pageNum) {
    Bundle args = new Bundle();
    args.putString(EncodedStringConstants.KEY_SEARCH_WORD, source);
    args.putInt(EncodedStringConstants.KEY_SEARCH_TYPE, searchTmp);
    args.putInt(EncodedStringConstants.KEY_PAGE_NUM, pageNum);
    SearchResultFragment2 fragment = new SearchResultFragment2();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      word = getArguments().getString(EncodedStringConstants.KEY_SEARCH_WORD);
      search_type = getArguments().getInt(EncodedStringConstants.KEY_SEARCH_TYPE);
      mPageNum = getArguments().getInt(EncodedStringConstants.KEY_PAGE_NUM);
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mSource = getActivity().getIntent()
      .getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
    initViews();
  }

  private void subscription_theme(String accountName, final String key) {
    if (accountName != null && accountName.isEmpty()) return;
    FirebaseMessaging.getInstance()
      .subscribeToTopic(accountName)
      .addOnCompleteListener(new OnCompleteListener<Void>() {
        @Override
        public void onComplete(@NonNull Task<Void> task) {
          // remember the successful result under the given preference key
          if (task.isSuccessful()) {
            PreferenceStore.put(ResourceUtil.getAppContext(), key, Boolean.TRUE);
          }
        }
      });
  }

  public SearchFragment searchMovieFragment;

  public void setFragment(SearchFragment searchMovieFragment) {
    this.searchMovieFragment = searchMovieFragment;
  }
}
