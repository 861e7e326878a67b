/*
 * Implements DataStore directly on a LiteOrm database holding comment, search-movie and notice
 * records. Each method wraps its work in Observable.create, so the database or network work runs
 * on the thread that subscribes, once per subscription. Write methods change each passed bean,
 * persist it one row at a time, then re-query the whole table and emit that full list rather than
 * only the rows they touched. Comment and notice reads are sorted newest push time first by local
 * comparators; empty reads emit a single null item before completing. downloadImage fetches an
 * image through Glide into its cache and then uses copyFile to place a copy under a fixed name in
 * the target directory.
 */
package com.evnenex.dol.api;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.NoticeList;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.util.StringResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;

class LiteOrmDataStore implements DataStore{

    /**
     * Supplied by the caller; this class only queries and writes through it and never opens or
     * closes it.
     */
    private LiteOrm liteOrm;

    public LiteOrmDataStore(Context context,LiteOrm liteOrm ) {
       this.liteOrm = liteOrm;
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> markCommentsRead(List<CommentBean2.DataBean> list) {
        // The loop and query run only when subscribed, on the subscriber's thread.
        return Observable.create(new Observable.OnSubscribe<List<CommentBean2.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CommentBean2.DataBean>> subscriber) {
                for(CommentBean2.DataBean bean :list){
                    // Mutates the caller's beans before saving; Replace makes a conflicting
                    // existing row give way to this one.
                    bean.setCommentReadStatus(1);
                    liteOrm.update(bean,ConflictAlgorithm.Replace);
                }

                // Re-reads the entire comment table, so the emitted list includes rows that were
                // not in the passed list.
                List<CommentBean2.DataBean> comments = liteOrm.query(CommentBean2.DataBean.class);
                // A null or empty table is reported through onError with a decoded message.
                if(comments==null||comments.size() <=0)
                    subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                subscriber.onNext(comments);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<File> downloadImage(String url, String cacheDirFullPath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Integer.MIN_VALUE for both dimensions is Glide's original-size value, so the
                    // image is cached unscaled; get() blocks the subscribing thread until the file
                    // is in Glide's cache.
                    File file = (File) Glide.with(App.getInstance().getApplicationContext())
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    // copyFile writes into cacheDirFullPath under its fixed name, and the next
                    // line builds that same path to check the result.
                    copyFile(file.getAbsolutePath(),cacheDirFullPath);
                    File result = new File(cacheDirFullPath + StringResolver.decode(new byte[]{},new byte[]{}));
                    // File existence is the only success signal here, because copyFile catches its
                    // own exceptions and returns normally.
                    if(result.exists()){
                        subscriber.onNext(result);
                    }else{
                        subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                    }
                } catch (InterruptedException|ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> mergeComments(List<CommentBean2.DataBean> comments) {
        return Observable.create(new Observable.OnSubscribe<List<CommentBean2.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CommentBean2.DataBean>> subscriber) {
                // Stored comments are read first and the incoming ones appended in memory; nothing
                // is written back, and an item both stored and incoming appears twice.
                List<CommentBean2.DataBean> oldCommentsList = liteOrm.query(CommentBean2.DataBean.class);
                if(oldCommentsList!=null) oldCommentsList.addAll(comments);
                // An empty combined list is emitted as a single null item, not as an error.
                if(oldCommentsList.isEmpty()){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // newest push time first
                class PushTimeComparator implements Comparator<CommentBean2.DataBean> {
                    @Override
                    public int compare(CommentBean2.DataBean news1, CommentBean2.DataBean news2) {
                        int p1 = news1.getPush_time();
                        int p2 = news2.getPush_time();

                        // Explicit comparisons rather than subtraction avoid int overflow; with p1
                        // = 200 and p2 = 100 it returns -1, so 200 sorts first.
                        if (p1 > p2)
                            return -1;
                        else if (p1 == p2)
                            return 0;
                        else
                            return 1;
                    }
                }

                // Collections.sort is stable, so comments with equal push times keep their order:
                // stored rows before incoming ones.
                Collections.sort(oldCommentsList, new PushTimeComparator());
                subscriber.onNext(oldCommentsList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> insertComments(List<CommentBean2.DataBean> comments) {
        return Observable.create(new Observable.OnSubscribe<List<CommentBean2.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CommentBean2.DataBean>> subscriber) {
                try {
                    for(CommentBean2.DataBean bean :comments){
                        // Abort leaves an existing row unchanged when the new bean conflicts with
                        // it.
                        liteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    // This local list shadows the comments parameter and holds the whole table
                    // after the inserts.
                    List<CommentBean2.DataBean> comments = liteOrm.query(CommentBean2.DataBean.class);
                    if(comments==null||comments.size() <=0)
                        subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                    subscriber.onNext(comments);
                    subscriber.onCompleted();
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> saveSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> data) {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieResponse.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieResponse.SearchMovieDetailBean2>> subscriber) {
                try {
                    for(SearchMovieResponse.SearchMovieDetailBean2 bean :data){
                        // Same insert-then-requery pattern as insertComments, applied to
                        // search-movie rows.
                        liteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    List<SearchMovieResponse.SearchMovieDetailBean2> ret = liteOrm.query(SearchMovieResponse.SearchMovieDetailBean2.class);
                    if(ret==null||ret.size() <=0)
                        subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> updateSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> data) {
        return null;
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> getSearchMovies() {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieResponse.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieResponse.SearchMovieDetailBean2>> subscriber) {

                // Emits the stored search movies in database order, with no sorting.
                List<SearchMovieResponse.SearchMovieDetailBean2> result = liteOrm.query(SearchMovieResponse.SearchMovieDetailBean2.class);
                // An empty table yields one null item, not onError.
                if(result.isEmpty())
                {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> getComments() {
        return Observable.create(new Observable.OnSubscribe<List<CommentBean2.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CommentBean2.DataBean>> subscriber) {

                List<CommentBean2.DataBean> newsInfoList = liteOrm.query(CommentBean2.DataBean.class);
                // An empty table yields one null item, so subscribers must handle null rather than
                // an empty list.
                if(newsInfoList.isEmpty()){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                // Same descending push-time order as mergeComments, e.g. push times 5, 9, 7 come
                // out as 9, 7, 5.
                class PushTimeComparator implements Comparator<CommentBean2.DataBean> {
                    @Override
                    public int compare(CommentBean2.DataBean news1, CommentBean2.DataBean news2) {
                        int p1 = news1.getPush_time();
                        int p2 = news2.getPush_time();

                        if (p1 > p2)
                            return -1;
                        else if (p1 == p2)
                            return 0;
                        else
                            return 1;
                    }
                }

                Collections.sort(newsInfoList, new PushTimeComparator());
                subscriber.onNext(newsInfoList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<CommentBean2.DataBean> updateComment(CommentBean2.DataBean comment) {
        return Observable.create(new Observable.OnSubscribe<CommentBean2.DataBean>() {
            @Override
            public void call(Subscriber<? super CommentBean2.DataBean> subscriber) {
                // Sets unread to 1 before saving; update returns the number of affected rows, so
                // only a value above 0 counts as success and emits the bean.
                comment.setUnread(1);
                if (liteOrm.update(comment) >0)
                    subscriber.onNext(comment);
                else
                    subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeList.DataBean>> getNotices() {
        return Observable.create(new Observable.OnSubscribe<List<NoticeList.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeList.DataBean>> subscriber) {

                // Notices are read from their own table and sorted newest push time first, like
                // comments.
                List<NoticeList.DataBean> newsInfoList = liteOrm.query(NoticeList.DataBean.class);
                if(newsInfoList.isEmpty())
                {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                class PushTimeComparator implements Comparator<NoticeList.DataBean> {
                    @Override
                    public int compare(NoticeList.DataBean news1, NoticeList.DataBean news2) {
                        int p1 = news1.getPush_time();
                        int p2 = news2.getPush_time();

                        if (p1 > p2)
                            return -1;
                        else if (p1 == p2)
                            return 0;
                        else
                            return 1;
                    }
                }

                Collections.sort(newsInfoList, new PushTimeComparator());
                subscriber.onNext(newsInfoList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> deleteComments(List<CommentBean2.DataBean> dataList) {
        return Observable.create(new Observable.OnSubscribe<List<CommentBean2.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CommentBean2.DataBean>> subscriber) {
                // A null or empty list deletes nothing; either way only completion is signalled,
                // never an item.
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // Each bean is deleted as its own call.
                        liteOrm.delete(dataList.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> deleteSearchMovies(List<SearchMovieResponse.SearchMovieDetailBean2> dataList) {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieResponse.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieResponse.SearchMovieDetailBean2>> subscriber) {
                // Same delete loop as deleteComments, applied to search-movie rows; only
                // completion is signalled.
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        liteOrm.delete(dataList.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> markCommentsUnread(List<CommentBean2.DataBean> comments) {
        return Observable.create(new Observable.OnSubscribe<List<CommentBean2.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CommentBean2.DataBean>> subscriber) {
                for(CommentBean2.DataBean bean :comments){
                    // Both unread and read status are set to 1 on each passed bean before its
                    // Replace update.
                    bean.setUnread(1);
                    bean.setCommentReadStatus(1);
                    liteOrm.update(bean,ConflictAlgorithm.Replace);
                }

                List<CommentBean2.DataBean> newsInfoList = liteOrm.query(CommentBean2.DataBean.class);
                if(newsInfoList==null||newsInfoList.size() <=0)
                    subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                subscriber.onNext(newsInfoList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<CommentBean2.DataBean> deleteComment(CommentBean2.DataBean comments) {
        return Observable.create(new Observable.OnSubscribe<CommentBean2.DataBean>() {
            @Override
            public void call(Subscriber<? super CommentBean2.DataBean> subscriber) {
                // delete returns the affected row count; 0 means no matching row and is reported
                // through onError.
                if (liteOrm.delete(comments) >0)
                    subscriber.onNext(comments);
                else
                    subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<CommentBean2.DataBean>> markAllRead() {
        return Observable.create(new Observable.OnSubscribe<List<CommentBean2.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CommentBean2.DataBean>> subscriber) {
                // Every stored comment gets unread 0 and its own update call, so the cost grows
                // with table size.
                List<CommentBean2.DataBean> all = liteOrm.query(CommentBean2.DataBean.class);
                for(CommentBean2.DataBean bean :all){
                    bean.setUnread(0);
                    liteOrm.update(bean,ConflictAlgorithm.Replace);
                }

                // The table is queried again after the updates so the emitted list reflects the
                // saved state.
                List<CommentBean2.DataBean> newsInfoList = liteOrm.query(CommentBean2.DataBean.class);
                if(newsInfoList==null||newsInfoList.size() <=0)
                    subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                subscriber.onNext(newsInfoList);
                subscriber.onCompleted();
            }
        });
    }

    // copies the file at src into the directory path under a fixed file name
    public  void copyFile(String src, String path) {
        try {
            // mkdirs also creates any missing parent directories of path.
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }

            // A missing source file ends the method silently, with nothing copied.
            if (new File(src).exists()) {
                InputStream is = new FileInputStream(src);
                FileOutputStream fs = new FileOutputStream(path + StringResolver.decode(new byte[]{},new byte[]{}));
                // Copies in 1 KB chunks; read returns -1 at end of stream, and length is the
                // number of bytes actually filled.
                byte[] buffer = new byte[1024];
                int length;
                int bytesum = 0;
                while ((length = is.read(buffer)) != -1) {
                    bytesum += length;
                    // Prints the running total after each chunk; a 2,500-byte file prints 1024,
                    // 2048, 2500.
                    System.out.println(bytesum);
                    fs.write(buffer, 0, length);
                }
                fs.flush();
                fs.close();
                is.close();
            }
        } catch (Exception e) {
            // Exceptions are printed, not rethrown, so callers must check for the target file to
            // learn whether the copy worked.
            e.printStackTrace();
        }
    }
}
