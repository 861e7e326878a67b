/*
 * Shows one of four locally stored lists, chosen by a page type stored in the arguments by
 * newInstance: favorites, reminders, topics or short items. onActivityCreated reads the type, and
 * initView builds the matching layout manager and adapter. loadData then fills that adapter on
 * every onResume and on each REFRESH_EVENT posted to RxBus. For reminders, a server request adds
 * quality and update fields to each item before display. A type outside the four constants gives
 * no adapter, and loadData does nothing.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.data.bean.ShortItem;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.TrailerAdapter;
import com.evnenex.dol.ui.adapter.FavoriteAdapter;
import com.evnenex.dol.ui.adapter.ShortAdapter;
import com.evnenex.dol.ui.adapter.SearchResultAdapter7;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyCollectionFragment extends BaseFragment{
    /**
     * Page type values stored in the arguments; only the adapter for the chosen type is created,
     * the other three stay null.
     */
    public static final int COLLECTION = 0;
    public static final int REMINDME = 1;
    public static final int TOPIC = 2;
    public static final int SHORT = 3;

    /**
     * Read once in onActivityCreated; onResume and RxBus events rely on it already being set.
     */
    private int mPageType;

    @BindView(R.id.daPC)
    RecyclerView recyclerView;
    FavoriteAdapter favoriteAdapter;
    TrailerAdapter trailerAdapter;
    private SearchResultAdapter7 collectedAdapter;
    ShortAdapter shortAdapter;

    public List<MovieFavorite> favoriteData;
    public List<SubscribeBean> trailerData;
    private ArrayList<TopicBean> topicData;
    private ArrayList<ShortItem> shortData;

    @Override
    protected int getLayoutId() {
        return R.layout.r12subscribe_width;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() is null for an instance built without newInstance, so this line would
        // throw a NullPointerException there.
        mPageType = getArguments().getInt(StringResolver.resolve(new byte[]{}, new byte[]{}));
        initView();
    }

    /**
     * Collections, reminders and short items use a three-column grid; topics use a vertical list.
     */
    private void initView() {
        if(mPageType==COLLECTION){
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            favoriteAdapter = new FavoriteAdapter(getActivity());
            recyclerView.setAdapter(favoriteAdapter);
        }
        else if(mPageType==REMINDME){
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            trailerAdapter = new TrailerAdapter(getActivity());
            recyclerView.setAdapter(trailerAdapter);
        }
        else if(mPageType==TOPIC){
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(manager);
            collectedAdapter = new SearchResultAdapter7(getActivity(),StringResolver.resolve(new byte[]{}, new byte[]{}));

            recyclerView.setAdapter(collectedAdapter);
        }
        else if(mPageType==SHORT){
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            shortAdapter = new ShortAdapter(getActivity());
            recyclerView.setAdapter(shortAdapter);

        }

    }

    /**
     * Relies on initView having built the adapter for the same type, which holds because onResume
     * follows onActivityCreated.
     */
    private void loadData(){
        if(mPageType==COLLECTION){
            showCData();
        }else if(mPageType==REMINDME){
            showRData();
        }else if(mPageType==TOPIC){
            showCollectedData();
        }else if(mPageType==SHORT){
            showShortData();
        }
    }


    /**
     * The only constructor path that sets the page type argument.
     */
    public static MyCollectionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.resolve(new byte[]{}, new byte[]{}), type);
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showCData() {
        favoriteData = MovieManager.getInstance().getFavoriteList();
        // The cast requires getFavoriteList to return an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<MovieFavorite> list = (ArrayList<MovieFavorite>) favoriteData;
        favoriteAdapter.setData(list);
        favoriteAdapter.notifyDataSetChanged();
    }

    private void showCollectedData() {
        topicData = MovieManager.getInstance().getSubscriptions();
        ArrayList<TopicBean> list = topicData;
        collectedAdapter.setDatas(list);
        collectedAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty reminder list returns without a request, so the grid keeps whatever it
     * showed before.
     */
    private void showRData() {
        trailerData = MovieManager.getInstance().getSubscribeList();
        if (trailerData != null && trailerData.size() > 0) {
            if (trailerData.size() > 100) {
                trailerData.subList(0, 100);
            }

            // Query is every stripped movie id followed by a comma, so two items with ids x and y
            // give "x,y,".
            StringBuilder idBuilder = new StringBuilder();
            for (SubscribeBean bean : trailerData) {
                idBuilder.append(DownloadManager3.getInstance().stripSuffix(bean.movieId)).append(",");
            }
            HttpApi.postStrQuery9(idBuilder.toString(), new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    // Each bean gets four strings from the response object keyed by its stripped
                    // id; any exception, such as a missing entry, ends the loop and leaves the
                    // remaining beans with their old fields.
                    try {
                        JSONObject jsonObject = JSON.parseObject(body).getJSONObject(StringResolver.resolve(new byte[]{}, new byte[]{}));
                        for (SubscribeBean bean : trailerData) {
                            if (!TextUtils.isEmpty(body)) {
                                JSONObject tempObject = jsonObject.getJSONObject(DownloadManager3.getInstance().stripSuffix(bean.movieId));
                                String s_quality = tempObject.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
                                String s_update = tempObject.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
                                String flag = tempObject.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
                                String eps = tempObject.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
                                bean.s_quality = s_quality;
                                bean.s_new_flag = flag;
                                bean.s_ss_eps = eps;
                                bean.s_update = s_update;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Runs even when parsing failed, so the list is shown with whatever fields it
                    // already had.
                    trailerAdapter.setData(trailerData);
                    trailerAdapter.notifyDataSetChanged();
                }

                // On failure the adapter is not touched, so reminders never fetched before stay
                // empty.
                @Override
                public void onFailed(int code, String body) {
                }
            });
        }
    }

    private void showShortData() {
        shortData = MovieManager.getInstance().getCollectedItems();
        ArrayList<ShortItem> list = shortData;
        shortAdapter.setData(list);
        shortAdapter.notifyDataSetChanged();

    }

    /**
     * Reloads on every resume, so changes made on other screens appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Observing on the main thread lets loadData touch the adapters safely; any event other
        // than REFRESH_EVENT is ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(o!=null&&o.equals(EncodedStringConstants.REFRESH_EVENT)){
                    loadData();
                }
            }
        }).subscribe(RxBus.getScheduler());
    }
}
