/*
 * Declares the device-side store operations for comments, notices and saved search titles, each
 * returning an rx Observable that callers subscribe to and schedule as they need. It is
 * package-private, so only types in the api package see it. Most comment operations take a list of
 * CommentBean2.DataBean and emit a list of the same type, and the search-title operations do the
 * same with SearchMovieDetailBean2.
 */
package com.evnenex.dol.api;

import com.evnenex.dol.data.bean.NoticeList;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.SearchMovieResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Local store of comments, notices and searched titles, each call as an Observable.
 */
interface DataStore {

    Observable<List<CommentBean2.DataBean>> markCommentsRead(List<CommentBean2.DataBean> list);

    /**
     * Takes an image URL and the full path of a cache directory, and emits a File.
     */
    Observable<File> downloadImage(String url, String cacheDirFullPath);

    Observable<List<CommentBean2.DataBean>> mergeComments(List<CommentBean2.DataBean> comments);

    Observable<List<CommentBean2.DataBean>> insertComments(List<CommentBean2.DataBean> comments);

    Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> saveSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> data);

    Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> updateSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> data);

    Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> getSearchMovies();

    Observable<List<CommentBean2.DataBean>> getComments();

    Observable<CommentBean2.DataBean> updateComment(CommentBean2.DataBean comment);

    Observable<List<NoticeList.DataBean>> getNotices();

    Observable<List<CommentBean2.DataBean>> deleteComments(List<CommentBean2.DataBean> dataList);

    Observable<List<CommentBean2.DataBean>> markCommentsUnread(List<CommentBean2.DataBean> comments);

    Observable<CommentBean2.DataBean> deleteComment(CommentBean2.DataBean comments);

    /**
     * Takes no input and emits a list of comments.
     */
    Observable<List<CommentBean2.DataBean>> markAllRead();

    Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> deleteSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> dataList);
}
