package com.evnenex.dol.api;

import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.cbp2r;
import com.evnenex.dol.data.bean.cby2r;
import com.evnenex.dol.data.bean.cccw4;

import java.io.File;
import java.util.List;

import rx.Observable;

public class DataStoreFacade implements DataStore {

    private static volatile DataStoreFacade instance;
    private LiteOrmDataStore store;

    private DataStoreFacade() {
        store = new LiteOrmDataStore(App.getInstance(),
                DatabaseHolder.getInstance());
    }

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
    public Observable<List<cby2r.DataBean>> markCommentsRead(List<cby2r.DataBean> list) {
        return store.markCommentsRead(list);
    }

    @Override
    public Observable<File> downloadImage(String url, String cacheDirFullPath) {
        return store.downloadImage(url,cacheDirFullPath);
    }

    @Override
    public Observable<List<cby2r.DataBean>> mergeComments(List<cby2r.DataBean> comments) {
        return store.mergeComments(comments);
    }

    @Override
    public Observable<List<cby2r.DataBean>> insertComments(List<cby2r.DataBean> comments) {
        return store.insertComments(comments);
    }

    @Override
    public Observable<List<cccw4.SearchMovieDetailBean2>> saveSearchMovies(List<cccw4.SearchMovieDetailBean2> data) {
        return store.saveSearchMovies(data);
    }

    @Override
    public Observable<List<cccw4.SearchMovieDetailBean2>> updateSearchMovies(List<cccw4.SearchMovieDetailBean2> data) {
        return store.updateSearchMovies(data);
    }

    @Override
    public Observable<List<cccw4.SearchMovieDetailBean2>> getSearchMovies() {
        return store.getSearchMovies();
    }

    @Override
    public Observable<List<cby2r.DataBean>> getComments() {
        return store.getComments();
    }

    @Override
    public Observable<cby2r.DataBean> updateComment(cby2r.DataBean comment) {
        return store.updateComment(comment);
    }

    @Override
    public Observable<List<cbp2r.DataBean>> getNotices() {
        return store.getNotices();
    }

    @Override
    public Observable<List<cby2r.DataBean>> deleteComments(List<cby2r.DataBean> dataList) {
        return store.deleteComments(dataList);
    }

    @Override
    public Observable<List<cby2r.DataBean>> markCommentsUnread(List<cby2r.DataBean> comments) {
        return store.markCommentsUnread(comments);
    }

    @Override
    public Observable<cby2r.DataBean> deleteComment(cby2r.DataBean comments) {
        return store.deleteComment(comments);
    }

    @Override
    public Observable<List<cby2r.DataBean>> markAllRead() {
        return store.markAllRead();
    }

    @Override
    public Observable<List<cccw4.SearchMovieDetailBean2>> deleteSearchMovies(List<cccw4.SearchMovieDetailBean2> dataList) {
        return store.deleteSearchMovies(dataList);
    }
}
