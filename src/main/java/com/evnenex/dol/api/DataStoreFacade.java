/*
 * Gives the rest of the app one DataStore backed by LiteOrm. getInstance lazily creates the single
 * facade, which builds one LiteOrmDataStore from the application instance and the LiteOrm handle
 * held by DatabaseHolder. Every DataStore method forwards its arguments to that store and returns
 * its Observable unchanged, adding no threading, caching or error handling of its own. Because the
 * store builds its Observables with Observable.create, no database or network work happens until a
 * caller subscribes, and it runs again on each subscription, on the subscribing thread. Both
 * App.getInstance() and DatabaseHolder.getInstance() must be ready before the first getInstance
 * call, since the constructor reads them.
 */
package com.evnenex.dol.api;

import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.NoticeList;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.SearchMovieResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

public class DataStoreFacade implements DataStore {

    /**
     * Volatile so the unlocked null check in getInstance never sees a half-constructed facade.
     */
    private static volatile DataStoreFacade instance;
    /**
     * Sole target of every call; created once in the constructor and never replaced.
     */
    private LiteOrmDataStore store;

    /**
     * Private so the only way to obtain a facade is getInstance.
     */
    private DataStoreFacade() {
        store = new LiteOrmDataStore(App.getInstance(),
                DatabaseHolder.getInstance());
    }

    /**
     * Double-checked locking on the class object; after the first assignment every caller gets the
     * same facade.
     */
    public static DataStoreFacade getInstance() {
        if (instance == null) {
            synchronized (DataStoreFacade.class) {
                if (instance == null)
                    instance = new DataStoreFacade();
            }
        }
        return instance;
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> markCommentsRead(List<CommentBean2.DataBean> list) {
        return store.markCommentsRead(list);
    }

    @Override
    public Observable<File> downloadImage(String url, String cacheDirFullPath) {
        return store.downloadImage(url,cacheDirFullPath);
    }

    /**
     * Merging happens only in memory in the store; nothing passed here is written to the database.
     */
    @Override
    public Observable<List<CommentBean2.DataBean>> mergeComments(List<CommentBean2.DataBean> comments) {
        return store.mergeComments(comments);
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> insertComments(List<CommentBean2.DataBean> comments) {
        return store.insertComments(comments);
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> saveSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> data) {
        return store.saveSearchMovies(data);
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> updateSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> data) {
        return store.updateSearchMovies(data);
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> getSearchMovies() {
        return store.getSearchMovies();
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> getComments() {
        return store.getComments();
    }

    @Override
    public Observable<CommentBean2.DataBean> updateComment(CommentBean2.DataBean comment) {
        return store.updateComment(comment);
    }

    @Override
    public Observable<List<NoticeList.DataBean>> getNotices() {
        return store.getNotices();
    }

    /**
     * The returned Observable emits no item, only completion, so subscribers should react in
     * onCompleted.
     */
    @Override
    public Observable<List<CommentBean2.DataBean>> deleteComments(List<CommentBean2.DataBean> dataList) {
        return store.deleteComments(dataList);
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> markCommentsUnread(List<CommentBean2.DataBean> comments) {
        return store.markCommentsUnread(comments);
    }

    @Override
    public Observable<CommentBean2.DataBean> deleteComment(CommentBean2.DataBean comments) {
        return store.deleteComment(comments);
    }

    /**
     * Clears the unread flag on every stored comment, not just a chosen subset.
     */
    @Override
    public Observable<List<CommentBean2.DataBean>> markAllRead() {
        return store.markAllRead();
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> deleteSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> dataList) {
        return store.deleteSearchMovies(dataList);
    }
}
