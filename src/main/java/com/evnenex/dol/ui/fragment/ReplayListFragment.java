/*
 * Shows a list of replay episodes and reports taps to the host activity. newInstance packs the
 * response, current item id, title and type into arguments. onCreate unpacks them and picks the
 * episode list, and setViewText builds the adapter and title from those fields. The host activity
 * receives taps through OnVideoListItemClickListener and can move the highlighted item by calling
 * setCurPlayId, which also scrolls the list to that item.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.ReplayResponse;
import com.evnenex.dol.ui.adapter.VideoListAdapter;
import com.evnenex.dol.util.StringResolver;

import java.util.List;

public class ReplayListFragment extends BaseFragment {

    public static String REPLAYDATA_KEY = StringResolver.decode(new byte[]{},
            new byte[]{});

    public static String CURPLALY_ID_KEY =
            StringResolver.decode(new byte[]{}, new byte[]{});

    public static String CURPLALY_TITLE_KEY =
            StringResolver.decode(new byte[]{}, new byte[]{});

    public static String CURPLALY_TPPIC_TYPE = StringResolver.decode(new byte[]{}, new byte[]{});

    @BindView(R.id.dfiv)
    RecyclerView recyclerView;

    @BindView(R.id.dDtc)
    TextView titleText;

    private VideoListAdapter videoListAdapter;

    /**
     * Full response as passed in; only the episodes of its first type-1 entry are used.
     */
    private ReplayResponse replayDBean;

    /**
     * Stays null when the response has no data or no entry has type 1, and then the adapter gets
     * no items.
     */
    private List<ReplayResponse.ReplayDDTO.ReplayListDTO> mReplayList;

    /**
     * Id of the highlighted episode, matched against each episode's id.
     */
    private String curPlayId;

    private String curPlayTitle;

    private OnVideoListItemClickListener myItemClickListener;

    /**
     * Replaced by the type argument in onCreate whenever arguments exist.
     */
    private String mReplayVideoType = "";

    public static ReplayListFragment newInstance(ReplayResponse replayDBean, String curPlayId,
                                                 String curPlayTitle, String replayType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(REPLAYDATA_KEY, replayDBean);
        bundle.putString(CURPLALY_ID_KEY, curPlayId);
        bundle.putString(CURPLALY_TITLE_KEY, curPlayTitle);
        bundle.putString(CURPLALY_TPPIC_TYPE, replayType);
        ReplayListFragment fragment = new ReplayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a new adapter on each call. Taps reach the host only if a listener was attached.
     * Items are set only when the list is non-empty, but the title is always set.
     */
    private void showData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        videoListAdapter = new VideoListAdapter(getActivity());
        recyclerView.setAdapter(videoListAdapter);
        videoListAdapter.setLister(new VideoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ReplayResponse.ReplayDDTO.ReplayListDTO program_DDTO) {
                if (myItemClickListener != null) {
                    myItemClickListener.onVideoListItemClick(program_DDTO);
                }
            }
        });
        if (mReplayList != null && mReplayList.size() > 0) {
            videoListAdapter.setDatas(mReplayList, curPlayId, mReplayVideoType);
        }
        titleText.setText(curPlayTitle);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.t21type_localhost;
    }

    @Override
    protected void setViewText() {
        showData();
    }


    /**
     * Checks the id before going back, so only the back view triggers it.
     */
    @OnClick(R.id.dilm)
    public void onBackClick(View view) {
        if (view.getId() == R.id.dilm){
            if (getActivity() != null){
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnVideoListItemClickListener, or this cast throws
        // ClassCastException during attach.
        myItemClickListener = (OnVideoListItemClickListener) getActivity();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            replayDBean = (ReplayResponse) getArguments().getSerializable(REPLAYDATA_KEY);
            curPlayId = getArguments().getString(CURPLALY_ID_KEY);
            curPlayTitle = getArguments().getString(CURPLALY_TITLE_KEY);
            mReplayVideoType = getArguments().getString(CURPLALY_TPPIC_TYPE);

            // For example, if data holds entries of types 2, 1 and 1, the loop takes the ep_list
            // of the second entry and stops.
            if (replayDBean != null){
                if (replayDBean.data != null && replayDBean.data.size() > 0){
                    // the episode list comes from the first entry of type 1
                    for (ReplayResponse.ReplayDDTO replayDDTO : replayDBean.data){
                        if (replayDDTO.type == 1){
                            mReplayList = replayDDTO.ep_list;
                            break;
                        }
                    }
                }
            }
        }
    }



    /**
     * Implemented by the host activity to receive the episode the user tapped.
     */
    public interface OnVideoListItemClickListener {
        void onVideoListItemClick(ReplayResponse.ReplayDDTO.ReplayListDTO program_DDTO);
    }

    /**
     * Before showData has run, only the field is stored and showData later hands it to the
     * adapter; after that the adapter is updated and redrawn at once.
     */
    public void setCurPlayId(String curPlayId) {
        this.curPlayId = curPlayId;
        if (videoListAdapter != null) {
            videoListAdapter.setCurPlayId(curPlayId);
            videoListAdapter.notifyDataSetChanged();
            try {
                // Any exception in the search and scroll, such as a null mReplayList, is caught
                // and ignored, so the highlight still changes.
                for (int i = 0; i < mReplayList.size(); i++) {
                    if (TextUtils.equals(curPlayId, mReplayList.get(i).id)){
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            } catch (Exception e) {

            }


        }
    }


    @Override
    protected void lazyLoad() {

    }
}
