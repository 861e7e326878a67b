/*
 * Shows search suggestions for the text in a search field. Each non-empty text change requests
 * suggestions through ApiRequests.fetchSuggestions, and empty text clears the list without a
 * request. Results go into the shared list `datas`, which GossipAdapter draws in a RecyclerView.
 * That list and the adapter are created in initList during onViewCreated; until then `datas` is
 * null, so both the response and the clear paths do nothing. Item clicks go from the adapter to
 * this fragment, which forwards them to whatever listener was set through setListener.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.GossipResponse;
import com.evnenex.dol.data.bean.GossipResponse.GossipBean.ResultsBean;
import com.evnenex.dol.data.event.ProgressCallback;
import com.evnenex.dol.ui.adapter.GossipAdapter;
import com.evnenex.dol.ui.adapter.ItemClickListener;
import com.evnenex.dol.ui.widget.SearchContract;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GossipSearchFragment extends BaseFragment implements SearchContract,ItemClickListener<ResultsBean> {

    /**
     * Assigned by GossipSearchFragment_ViewBinding; null before binding and after unbind, which is
     * why initList checks it.
     */
    @BindView(R.id.dECz)
    RecyclerView recyclerView;

    GossipAdapter mAdapter;

    /**
     * Given to the adapter when it is built; null until initList runs.
     */
    List<ResultsBean> datas;

    /**
     * Target for forwarded item clicks; stays null unless setListener is called, and clicks are
     * then dropped.
     */
    ItemClickListener<ResultsBean> listener;

    @Override
    protected int getLayoutId() {
        return R.layout.a15token_counter;
    }

    /**
     * On a successful response with at least one result, puts the typed key in front of the
     * results and replaces the contents of `datas`. A failure, a missing body or an empty result
     * list leaves the shown list unchanged.
     */
    private void getDatas(final String key) {
        ApiRequests.fetchSuggestions(key, new ProgressCallback<GossipResponse>() {
            @Override
            public void onFailure(Call<GossipResponse> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<GossipResponse> call, Response<GossipResponse> response) {
                super.onResponse(call, response);
                if(response.isSuccessful()) {
                    GossipResponse bean = response.body();
                    // A response that arrives before initList has created `datas` is dropped here.
                    if(datas != null && bean != null && bean.getGossip() != null) {
                        List<ResultsBean> results = bean.getGossip().getResults();
                        if(results != null && results.size() > 0) {
                            // The typed query itself is shown as the first entry.
                            ResultsBean item = new ResultsBean();
                            item.setKey(key);
                            // This inserts into the response's own list at index 0. For example,
                            // typing "ab" with results [abc, abd] gives [ab, abc, abd].
                            results.add(0, item);
                            datas.clear();
                            datas.addAll(results);

                            BaseAdapter adapter = mAdapter;
                            if(adapter != null) {
                                // After the addAll above, `results` holds the same entries as
                                // `datas`, so the adapter shows the same rows.
                                adapter.setDatas(results);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    public static GossipSearchFragment getInstance() {
        GossipSearchFragment fragment = new GossipSearchFragment();
        return fragment;
    }

    private void initList() {
        // The layout manager and the adapter both need getActivity(), so setup is skipped when the
        // fragment is not attached.
        if(recyclerView != null && isAdded()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The capacity of 10 is only a sizing hint; the list grows as needed.
            datas = new ArrayList<ResultsBean>(10);
            mAdapter = new GossipAdapter(getActivity(), datas);
            mAdapter.setListener(this);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every non-empty edit sends its own request, and each successful response replaces the
        // list.
        if(s.toString().length() > 0) {
            getDatas(s.toString());
        }else {
            if(datas != null && mAdapter != null) {
                // Clearing the shared list and passing it back empties the adapter without a
                // network call.
                datas.clear();
                mAdapter.setDatas(datas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the suggestions on detach; the next onViewCreated builds a new list and adapter
        // in initList.
        if(datas != null && mAdapter != null) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    public void setListener(ItemClickListener<ResultsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int pos, ResultsBean item, View view) {
        // Reads the field once, so the null check and the call use the same reference.
        ItemClickListener<ResultsBean> l = listener;
        if(l != null) {
            l.onItemClick(pos, item, view);
        }
    }
}
