/*
 * Lists episodes for a single movie id through an EpisodeDownloadAdapter and reports row taps as
 * positions. newInstance stores the id in the arguments Bundle. onActivityCreated reads it back
 * under the same decoded key and only then builds the adapter. The listener is read at tap time,
 * so it can be set before or after the view exists.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ui.adapter.EpisodeDownloadAdapter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.ItemListView;

public class MovieListFragment6 extends BaseFragment {

    /**
     * Created in initView. getmAdapter returns null before onActivityCreated has run.
     */
    private EpisodeDownloadAdapter mAdapter;
    private ItemClickListener mOnItemClickListener;
    /**
     * Null when the fragment was created without arguments.
     */
    String mMovieId;

    @BindView(R.id.daJA)
    ItemListView movieList;

    /**
     * Public so code outside the fragment can use them; nothing in this class shows or hides them.
     */
    @BindView(R.id.dGMJ)
    public LinearLayout emptyLayout;
    @BindView(R.id.daUs)
    public TextView emptyText;

    /**
     * Must run after mMovieId is read, because the adapter receives the id when it is constructed.
     */
    private void initView(){
        mAdapter = new EpisodeDownloadAdapter(getActivity(),mMovieId);
        movieList.setAdapter(mAdapter);

        movieList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is set are dropped.
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick2(position);
                }
            }
        });
    }

    public static MovieListFragment6 newInstance(String movieId) {
        Bundle args = new Bundle();
        MovieListFragment6 fg = new MovieListFragment6();
        // This key must match the one read in onActivityCreated, or the id comes back null.
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), movieId);
        fg.setArguments(args);
        return fg;
    }

    public EpisodeDownloadAdapter getmAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t10agent_louisiana;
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

        // Without arguments, mMovieId stays null and the adapter is still built with it.
        if(getArguments()!=null){
            mMovieId = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initView();
    }


    public void setOnItemClickListener(ItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives only the tapped position; the caller looks up the row through getmAdapter if
     * needed.
     */
    public interface ItemClickListener {
        void onItemClick2(int position);
    }
}
