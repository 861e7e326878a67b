package com.evnenex.dol.ui.adapter;

import android.app.Activity;

import com.evnenex.dol.data.bean.MovieListResponse;

import java.util.List;

// The artist row of a home feed section (horizontal): the same items as ArtistGridAdapter.
public class ArtistListAdapter extends ArtistGridAdapter {

    public ArtistListAdapter(Activity context, String tabName) {
        super(context, tabName);
    }

    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> list, boolean isMore, String secdisplayname, String mlistId, String videoType, String dataType, String secname) {
        setDatas(list, secdisplayname, mlistId, videoType, dataType, secname);
    }
}
