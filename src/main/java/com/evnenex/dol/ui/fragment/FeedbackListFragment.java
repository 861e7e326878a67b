/*
 * Shows the user's submitted feedback in a pull-to-refresh list. Each load fetches the list from
 * the server, refills fbList and hands the reply to FeedbackCache. The cache's callbacks flag
 * updated items with a red point and push the list into the adapter on a posted task. Tapping an
 * item opens the detail page in FragmentContainerActivity and clears that item's red point half a
 * second later.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.common.cache.FeedbackCache;
import com.evnenex.dol.common.net.ApiService;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.data.bean.FeedbackListResponse;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.adapter.FeedbackListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListFragment extends BaseFragment implements FeedbackListAdapter.OnItemClickListener {
    @BindView(R.id.dGme)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCDo)
    LinearLayout progressLayout;
    @BindView(R.id.dgrm)
    RecyclerView recyclerView;
    FeedbackListAdapter mAdapter;
    /**
     * Shared by the load callbacks and the click handler; created in initRv and cleared at the
     * start of every parse.
     */
    private List<FeedbackBean> fbList;

    @Override
    protected int getLayoutId() {
        return R.layout.a16chunk_truncation;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        initRv();
        // Data loads once at creation; a pull to refresh reloads the same way.
        loadData();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
    }

    private void initRv() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new FeedbackListAdapter(getActivity());
        mAdapter.setItemOnClickListener(this);
        fbList = new ArrayList<>();
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        // The progress view stays visible until either callback calls hideProgress.
        progressLayout.setVisibility(View.VISIBLE);
        ApiService.getFeedbackList(new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                hideProgress();

                notifyData(body);
            }

            @Override
            public void onFailed(int code, String message) {
                hideProgress();
            }
        });

    }

    /**
     * The adapter is updated only from onCacheReady and only when fbList is non-empty, so an empty
     * or unparsable reply never reaches setDatas.
     */
    private void notifyData(String body) {
        fbList.clear();
        FeedbackListResponse bean = JsonParser.fromJson(body, FeedbackListResponse.class);
        if (bean != null && bean.data != null) {
            fbList.addAll(bean.data);
            if (mAdapter == null) {
                initRv();
            }

            FeedbackCache.getInstance().checkUpdates(bean, new FeedbackCache.FeedbackCacheListener() {
                @Override
                public void onCacheReady() {
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fbList != null && fbList.size() > 0) {
                                mAdapter.setDatas(fbList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                }

                @Override
                public void onItemUpdated(FeedbackBean item, int position) {
                    // Replaces the entry at the position FeedbackCache reports with the flagged
                    // item; that position must be inside fbList or set throws.
                    item.isShowRedPoint = true;
                    fbList.set(position, item);

                }
            });

        }
    }

    /**
     * The null checks cover replies that arrive after the binding has set these views back to
     * null.
     */
    private void hideProgress() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The update flag and update time are added only for items showing a red point.
     */
    private void goFeedBack(FeedbackBean bean) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_DETAILS.getValue());
        intent.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, bean.feedbackId);
        if (bean.isShowRedPoint) {
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE, true);
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE_TIME, bean.update_time);
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void itemOnClickListener(FeedbackBean item, int position) {
        goFeedBack(item);
        // Clears the red point 500 ms after the detail page opens. The size check skips the update
        // if a reload has shrunk fbList in the meantime.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (item.isShowRedPoint) {
                    if (fbList != null && fbList.size() > position) {
                        item.isShowRedPoint = false;
                        fbList.set(position, item);
                        mAdapter.setDatas(fbList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
