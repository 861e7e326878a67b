/*
 * Shows a tabbed chart screen whose tabs come from a server response. onCreate reads a source id
 * and title from the intent, then loadData posts a query and parses the body into
 * ChartListResponse. initTabView builds one ChartTabsFragment per entry in getConf(), and the tab
 * with id "100" receives the data already fetched. The static tabName and tabId follow the
 * selected tab and are reset to empty in onDestroy. The retry button repeats the same request.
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

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.ChartInfo;
import com.evnenex.dol.data.bean.ChartListResponse;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.fragment.ChartTabsFragment;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class SubtitleActivity extends BaseActivity {
    @BindView(R.id.deyA)
    TextView titleText;
    @BindView(R.id.dCHc)
    ImageView backImage;
    @BindView(R.id.dFgp)
    ViewPager viewPager;
    @BindView(R.id.dCDo)
    LinearLayout contentLayout;
    @BindView(R.id.dCaS)
    FrameLayout loadingLayout;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dDyC)
    TabLayout tabLayout;
    /**
     * Id passed in by startActivity and forwarded to every ChartTabsFragment.
     */
    String source;
    String title;
    private ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Static, so the selected tab's name and id can be read without a reference to this activity;
     * onDestroy clears them.
     */
    public static String tabName;
    public static String tabId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra keys are built with the same StringResolver.decode calls as in startActivity,
        // so the two sides must stay identical.
        source = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        title = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        titleText.setText(title);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }


    /**
     * pos defaults to 0 and moves to the index of the tab with id "100". For example, tab ids "7",
     * "100" and "9" give pos 1: that fragment gets the fetched data and true, and the other two
     * get their own id, an empty string and null data. Only index 0 among them gets true.
     */
    private void initTabView(final List<ChartListResponse.Data2> tabs, ArrayList<ChartListResponse.Data> data, ChartInfo chartInfo) {
        int pos = 0;
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                titles.add(tabs.get(i).getTitle());
                // The tab with id "100" gets the already loaded data and becomes the initial page
                if (TextUtils.equals("100", tabs.get(i).getId())) {
                    pos = i;
                    frags.add(ChartTabsFragment.newInstance(source, tabs.get(i).getTitle(), "100", "100", true, data,tabs.get(i).getG2(),chartInfo));
                }else {
                    frags.add(ChartTabsFragment.newInstance(source, tabs.get(i).getTitle(), tabs.get(i).getId(), "", i == 0, null,tabs.get(i).getG2(),chartInfo));
                }

            }
        }

        TabPagerAdapter adapter=new TabPagerAdapter(getSupportFragmentManager(),frags,titles);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));

        }
        tabLayout.setupWithViewPager(viewPager);
        // The offscreen limit equals the number of tabs, so every page stays alive once created
        // and is not rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(adapter);
        // The selected tab is recorded by hand because the page listener is added after
        // setCurrentItem and does not fire for the initial page.
        if (tabs != null && tabs.size() > 0) {
            tabName = tabs.get(pos).getTitle();
            tabId = tabs.get(pos).getId();
        }
        viewPager.setCurrentItem(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps tabName and tabId matching the page the user selects. Any exception is
                // caught, so a bad index cannot crash a page change.
                try {
                    if (tabs != null && tabs.size() >= i) {
                        tabName = tabs.get(i).getTitle();
                        tabId = tabs.get(i).getId();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Loading and content are both shown while the request runs. On failure the content is hidden
     * and the retry button appears. On success the loading view is hidden, but tabs are built only
     * when data, conf and dl are all present.
     */
    private void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        HttpApi.postPairIntQuery("100", "100", 1, 30, new ResponseCallback() {
            @Override
            public void onFailed(int i, String m) {
                loadingLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int i, String body) {
                loadingLayout.setVisibility(View.GONE);
                ChartListResponse chartListResponse = JsonParser.fromJson(body, ChartListResponse.class);
                // A response missing any of the three parts leaves the screen without tabs and
                // without a retry prompt.
                if (chartListResponse == null ||
                        chartListResponse.getData() == null || chartListResponse.getConf() == null || chartListResponse.getDl() == null) {
                    return;
                }
                initTabView(chartListResponse.getConf(), chartListResponse.getData(),chartListResponse.getDl());
            }
        });
    }

    /**
     * Puts the id and title under the keys that onCreate reads back.
     */
    public static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, SubtitleActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{},new byte[]{}), id);
        intent.putExtra(StringResolver.decode(new byte[]{},new byte[]{}), title);
        context.startActivity(intent);
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Clears the static tab state so a later screen does not see this screen's last selection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabName = "";
        tabId = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z24activity_subtitle;
    }

    @Override
    protected void setViewText() {
    }
}
