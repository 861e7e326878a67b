/*
 * Shows a vertical list of CommentBean rows passed in the fragment arguments. In onActivityCreated
 * the list is read back and initView runs. initView first removes, from the first bean's
 * featureData, items the user has watched past 90% according to MovieManager's watch history. It
 * then saves the first featured item of each of two types to preferences. Any exception in those
 * steps is ignored, and the list is always handed to a MovieAdapter.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.MovieAdapter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class PlayDetailFragment extends BaseFragment {
    @BindView(R.id.dfzQ)
    RecyclerView playRecycler;

    private MovieAdapter playDetailAdapter;
    /**
     * Starts empty and is replaced by the list from the arguments when they are present.
     */
    private List<CommentBean> commentBeans = new ArrayList<>();

    /**
     * Stores the list as a Serializable under the key that onActivityCreated reads.
     */
    public static PlayDetailFragment newInstance(ArrayList<CommentBean> datas){
        Bundle bundle = new Bundle();
        PlayDetailFragment playFragment = new PlayDetailFragment();
        bundle.putSerializable(StringResolver.j(new byte[]{}, new byte[]{}),datas);
        playFragment.setArguments(bundle);
        return playFragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
    }

    /**
     * Instance flags that stop the loop below from saving more than one item per type; once set
     * they stay set for this fragment.
     */
    boolean addM;
    boolean addT;
    private void initView(){
        try {
            List<WatchHistory> playProgress = MovieManager.getInstance().getWatchHistory();
            if (commentBeans.size()>0){
                // Drop featured items that have been watched past 90%
                if (commentBeans.get(0).featureData.size()> 0 && playProgress.size() > 0) {
                    // The index loop runs over this snapshot while items are removed from
                    // featureData, so removals do not shift the indices being walked.
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tempList = new ArrayList<>();
                    tempList.addAll(commentBeans.get(0).featureData);
                    for (WatchHistory playProgressBean : playProgress) {
                        // The cast makes the division fractional: 950 of 1000 gives 0.95 and the
                        // item is removed, while 900 of 1000 gives 0.9 and it stays; a total of 0
                        // or less is skipped so the ratio is always defined.
                        if (playProgressBean.totalPlayProgress > 0 && (float) playProgressBean.playProgress / (float) playProgressBean.totalPlayProgress > 0.9) {
                            if (tempList.size()>0){
                                for (int ii = 0;ii<tempList.size();ii++){
                                    // TextUtils.equals compares ids without failing on null; the
                                    // break removes at most one item per history entry.
                                    if (TextUtils.equals(tempList.get(ii).getId(),playProgressBean.movieId)){
                                        commentBeans.get(0).featureData.remove(tempList.get(ii));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Remember the first featured item of each type
                if (commentBeans.get(0).featureData.size()>0){
                    for (MovieListResponse.DataBeanX.DataBean.Movies20Bean homeFavoriteBean:commentBeans.get(0).featureData){
                        // Once both flags are set the loop stops, since nothing more can be saved.
                        if (!addM||!addT){
                            if (TextUtils.equals(homeFavoriteBean.getM_type_2(),StringResolver.j(new byte[]{}, new byte[]{})) && !addM){
                                addM = true;
                                // Saved as "id@@title@@cover", so a reader must split on "@@".
                                PreferenceUtils.putStringPref(getActivity(), EncodedStringConstants.FEATURED_M_ITEM,homeFavoriteBean.getId()+"@@"+homeFavoriteBean.getTitle()+"@@"+homeFavoriteBean.getCover());
                            }else if (TextUtils.equals(homeFavoriteBean.getM_type_2(),StringResolver.j(new byte[]{}, new byte[]{}))&&!addT){
                                PreferenceUtils.putStringPref(getActivity(),EncodedStringConstants.FEATURED_T_ITEM,homeFavoriteBean.getId()+"@@"+homeFavoriteBean.getTitle()+"@@"+homeFavoriteBean.getCover());
                                addT = true;
                            }
                        }else {
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        playDetailAdapter = new MovieAdapter(getActivity());
        // The adapter gets the whole list, including the filtered first bean.
        playDetailAdapter.setDatas(commentBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        playRecycler.setLayoutManager(layoutManager);
        playRecycler.setAdapter(playDetailAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u5cheeks_until;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Arguments are read before initView, which depends on commentBeans.
        super.onActivityCreated(savedInstanceState);
        if (getArguments()!= null)
            commentBeans = (ArrayList<CommentBean>) getArguments().getSerializable(StringResolver.j(new byte[]{}, new byte[]{}));
        initView();
    }
}
