/*
 * Shows a tabbed list of boards under a collapsing header. The IDs and source come in through
 * intent extras, and loadData() posts them to the server. On success the header image is loaded
 * and initTabView() builds one TabFragment per config entry, selecting the tab whose ID matches
 * parentId. On failure an error panel with a retry button appears. The selected tab's ID and title
 * sit in static fields that the page listener and the share button both read, and onDestroy()
 * resets them.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.BoardConfResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.fragment.TabFragment;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Must be started through one of the static startActivity methods, because onCreate reads its IDs
 * only from the intent extras they write.
 */
public class TabbedListActivity extends BaseActivity {

    /**
     * Static, so the last selected tab is shared across all instances; it is cleared to an empty
     * string in onDestroy.
     */
    public static String tabId;
    public static String tabName;

    @BindView(R.id.dFgp)
    ViewPager viewPager;
    @BindView(R.id.dDyC)
    TabLayout tabLayout;

    @BindView(R.id.dbre)
    ImageView coverImage;
    @BindView(R.id.dCHc)
    ImageView backButton;
    @BindView(R.id.deyA)
    TextView titleText;
    @BindView(R.id.dBgJ)
    ImageView shareButton;

    @BindView(R.id.desd)
    AppBarLayout appBarLayout;

    @BindView(R.id.dCaS)
    FrameLayout errorContainer;
    @BindView(R.id.dCDo)
    LinearLayout contentLayout;
    @BindView(R.id.ddCf)
    Button retryButton;

    /**
     * Pages and their titles are filled in matching order, so index i in one list belongs with
     * index i in the other.
     */
    private ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Filled from intent extras in onCreate; extraParam stays null when the four-argument
     * startActivity was used.
     */
    String parentId;
    String secondId;
    String extraParam;
    String source;

    /**
     * Builds one page per config entry and selects the entry whose ID equals parentId. For
     * example, with IDs A, B, C and parentId B, page B gets parentId, secondId and the preloaded
     * movies, and selectedIndex becomes 1. Pages A and C get their own ID, an empty second ID and
     * no movies, and page A still gets the true flag because it is at index 0. If no ID matches,
     * selectedIndex stays 0.
     */
    private void initTabView(final List<BoardConfResponse.ConfBean> confs, final ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies) {
        int selectedIndex = 0;
        if (confs != null && confs.size() > 0) {
            for (int i = 0; i < confs.size(); i++) {
                titles.add(confs.get(i).getTitle());
                if (TextUtils.equals(parentId, confs.get(i).getId())) {
                    frags.add(TabFragment.newInstance(source, confs.get(i).getTitle(), parentId, secondId,
                            extraParam, true, movies, confs.get(i).getSub()));
                    selectedIndex = i;
                } else {
                    frags.add(TabFragment.newInstance(source, confs.get(i).getTitle(), confs.get(i).getId(), "",
                            extraParam, i == 0, null, confs.get(i).getSub()));
                }
            }
        }
        // Built before any tab is added, but from the same lists, so the pager pages and the tab
        // titles line up.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), frags, titles);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        // Setting the limit to the page count keeps every page alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(adapter);
        // Records the initially selected tab, because setting the current item below happens
        // before the page listener is attached and so does not update these fields.
        if (confs != null && confs.size() > 0) {
            tabName = confs.get(selectedIndex).getTitle();
            tabId = confs.get(selectedIndex).getId();
        }
        viewPager.setCurrentItem(selectedIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Errors while reading the selected entry, such as an empty sub list, are
                // swallowed, so a bad config entry only skips the report.
                try {
                    if (confs != null && confs.size() >= i) {
                        tabName = confs.get(i).getTitle();
                        tabId = confs.get(i).getId();
                        // Reports the newly selected tab together with the ID and title of its
                        // first sub entry.
                        EventReporter.reportLoginResult("1", tabId, tabName,
                                confs.get(i).getSub().get(0).getSid(),
                                confs.get(i).getSub().get(0).getTitle(), "", 1);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k14sublimer_hauled;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Posts the IDs and on success builds the tabs; the retry button calls this method again.
     */
    private void loadData() {
        HttpApi.postTripleBooleanQuery(parentId, secondId, extraParam,
                true, new ResponseCallback() {
                    @Override
                    public void onFailed(int statusCode, String detail) {
                        errorContainer.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        BoardConfResponse conf = JsonParser.fromJson(response, BoardConfResponse.class);
                        // The response is used only when it parses and has both data and a conf
                        // list; otherwise the screen is left unchanged.
                        if (conf != null && conf.getData() != null && conf.getConf() != null) {
                            errorContainer.setVisibility(View.GONE);
                            ImageLoader.loadImage(TabbedListActivity.this, coverImage, conf.getBgcover(), R.drawable.t5view_action);
                            initTabView(conf.getConf(), conf.getData());
                        }
                    }
                });

        // Fade the cover out and the title in as the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The fraction runs from 0 when expanded to 1 when fully collapsed. For example, a
                // scroll range of 300 at offset -150 gives 0.5, so the cover and the title are
                // both half visible. At -300 the cover is hidden and the title fully shown.
                float offset = Math.abs(i) / (float) appBarLayout.getTotalScrollRange();
                coverImage.setAlpha(1f - offset);
                titleText.setAlpha(offset);
            }
        });
    }

    /**
     * Passes no extraParam, so the started activity reads null for it.
     */
    public static void startActivity(Context context, String source, String parentId, String secondId) {
        Intent intent = new Intent(context, TabbedListActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), parentId);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), secondId);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    public String getId1() {
        return parentId;
    }

    /**
     * Same as the overload above, but also carries extraParam for the query and for every tab
     * fragment.
     */
    public static void startActivity(Context context, String source, String parentId, String secondId, String extraParam) {
        Intent intent = new Intent(context, TabbedListActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), parentId);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), secondId);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), extraParam);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the same extra keys the startActivity methods write, so both sides must use
        // matching keys.
        parentId = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        secondId = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        extraParam = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        source = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        // The views are used straight after super.onCreate, so they must already be bound by then.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the static tab fields, so it reports whichever tab was selected last.
                EventReporter.reportLoginResult("4", tabId, tabName, "", "", "", 1);
                ActivityLauncher.openHome(TabbedListActivity.this, 11);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static fields so another screen does not pick up this screen's
        // selected tab.
        tabName = "";
        tabId = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown again on each resume, because the bus events below can hide it while the screen is
        // active.
        showQuickControlsView();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens on the app-wide bus on the main thread and hides the quick controls when either
        // of two string events arrives.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof String) {
                            if (TextUtils.equals((String) o, EncodedStringConstants.EVENT_HIDE_QUICK_CONTROLS)) {
                                hideQuickControlsView();
                            } else if (TextUtils.equals((String) o, EncodedStringConstants.EVENT_CLOSE_QUICK_CONTROLS)) {
                                hideQuickControlsView();
                            }
                        }
                    }
                })
                .subscribe(RxBus.errorHandler());
    }
}
