package com.evnenex.dol.api;

import com.evnenex.dol.data.bean.cbp2r;
import com.evnenex.dol.data.bean.cby2r;
import com.evnenex.dol.data.bean.cccw4;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Local store of comments, notices and searched titles, each call as an Observable.
 */
interface DataStore {

    Observable<List<cby2r.DataBean>> markCommentsRead(List<cby2r.DataBean> list);

    Observable<File> downloadImage(String url, String cacheDirFullPath);

    Observable<List<cby2r.DataBean>> mergeComments(List<cby2r.DataBean> comments);

    Observable<List<cby2r.DataBean>> insertComments(List<cby2r.DataBean> comments);

    Observable<List<cccw4.SearchMovieDetailBean2>> saveSearchMovies(List<cccw4.SearchMovieDetailBean2> data);

    Observable<List<cccw4.SearchMovieDetailBean2>> updateSearchMovies(List<cccw4.SearchMovieDetailBean2> data);

    Observable<List<cccw4.SearchMovieDetailBean2>> getSearchMovies();

    Observable<List<cby2r.DataBean>> getComments();

    Observable<cby2r.DataBean> updateComment(cby2r.DataBean comment);

    Observable<List<cbp2r.DataBean>> getNotices();

    Observable<List<cby2r.DataBean>> deleteComments(List<cby2r.DataBean> dataList);

    Observable<List<cby2r.DataBean>> markCommentsUnread(List<cby2r.DataBean> comments);

    Observable<cby2r.DataBean> deleteComment(cby2r.DataBean comments);

    Observable<List<cby2r.DataBean>> markAllRead();

    Observable<List<cccw4.SearchMovieDetailBean2>> deleteSearchMovies(List<cccw4.SearchMovieDetailBean2> dataList);
}
