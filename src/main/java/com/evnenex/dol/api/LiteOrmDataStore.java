package com.evnenex.dol.api;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.cbp2r;
import com.evnenex.dol.data.bean.cby2r;
import com.evnenex.dol.data.bean.cccw4;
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

    private LiteOrm liteOrm;

    public LiteOrmDataStore(Context context,LiteOrm liteOrm ) {
       this.liteOrm = liteOrm;
    }

    @Override
    public Observable<List<cby2r.DataBean>> markCommentsRead(List<cby2r.DataBean> list) {
        return Observable.create(new Observable.OnSubscribe<List<cby2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cby2r.DataBean>> subscriber) {
                for(cby2r.DataBean bean :list){
                    bean.setCommentReadStatus(1);
                    liteOrm.update(bean,ConflictAlgorithm.Replace);
                }

                List<cby2r.DataBean> comments = liteOrm.query(cby2r.DataBean.class);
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
                    File file = (File) Glide.with(App.getInstance().getApplicationContext())
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    copyFile(file.getAbsolutePath(),cacheDirFullPath);
                    File result = new File(cacheDirFullPath + StringResolver.decode(new byte[]{},new byte[]{}));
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
    public Observable<List<cby2r.DataBean>> mergeComments(List<cby2r.DataBean> comments) {
        return Observable.create(new Observable.OnSubscribe<List<cby2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cby2r.DataBean>> subscriber) {
                List<cby2r.DataBean> oldCommentsList = liteOrm.query(cby2r.DataBean.class);
                if(oldCommentsList!=null) oldCommentsList.addAll(comments);
                if(oldCommentsList.isEmpty()){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // newest push time first
                class PushTimeComparator implements Comparator<cby2r.DataBean> {
                    @Override
                    public int compare(cby2r.DataBean news1, cby2r.DataBean news2) {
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

                Collections.sort(oldCommentsList, new PushTimeComparator());
                subscriber.onNext(oldCommentsList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<cby2r.DataBean>> insertComments(List<cby2r.DataBean> comments) {
        return Observable.create(new Observable.OnSubscribe<List<cby2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cby2r.DataBean>> subscriber) {
                try {
                    for(cby2r.DataBean bean :comments){
                        liteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    List<cby2r.DataBean> comments = liteOrm.query(cby2r.DataBean.class);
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
    public Observable<List<cccw4.SearchMovieDetailBean2>> saveSearchMovies(List<cccw4.SearchMovieDetailBean2> data) {
        return Observable.create(new Observable.OnSubscribe<List<cccw4.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<cccw4.SearchMovieDetailBean2>> subscriber) {
                try {
                    for(cccw4.SearchMovieDetailBean2 bean :data){
                        liteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    List<cccw4.SearchMovieDetailBean2> ret = liteOrm.query(cccw4.SearchMovieDetailBean2.class);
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
    public Observable<List<cccw4.SearchMovieDetailBean2>> updateSearchMovies(List<cccw4.SearchMovieDetailBean2> data) {
        return null;
    }

    @Override
    public Observable<List<cccw4.SearchMovieDetailBean2>> getSearchMovies() {
        return Observable.create(new Observable.OnSubscribe<List<cccw4.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<cccw4.SearchMovieDetailBean2>> subscriber) {

                List<cccw4.SearchMovieDetailBean2> result = liteOrm.query(cccw4.SearchMovieDetailBean2.class);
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
    public Observable<List<cby2r.DataBean>> getComments() {
        return Observable.create(new Observable.OnSubscribe<List<cby2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cby2r.DataBean>> subscriber) {

                List<cby2r.DataBean> newsInfoList = liteOrm.query(cby2r.DataBean.class);
                if(newsInfoList.isEmpty()){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                class PushTimeComparator implements Comparator<cby2r.DataBean> {
                    @Override
                    public int compare(cby2r.DataBean news1, cby2r.DataBean news2) {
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
    public Observable<cby2r.DataBean> updateComment(cby2r.DataBean comment) {
        return Observable.create(new Observable.OnSubscribe<cby2r.DataBean>() {
            @Override
            public void call(Subscriber<? super cby2r.DataBean> subscriber) {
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
    public Observable<List<cbp2r.DataBean>> getNotices() {
        return Observable.create(new Observable.OnSubscribe<List<cbp2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cbp2r.DataBean>> subscriber) {

                List<cbp2r.DataBean> newsInfoList = liteOrm.query(cbp2r.DataBean.class);
                if(newsInfoList.isEmpty())
                {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                class PushTimeComparator implements Comparator<cbp2r.DataBean> {
                    @Override
                    public int compare(cbp2r.DataBean news1, cbp2r.DataBean news2) {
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
    public Observable<List<cby2r.DataBean>> deleteComments(List<cby2r.DataBean> dataList) {
        return Observable.create(new Observable.OnSubscribe<List<cby2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cby2r.DataBean>> subscriber) {
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        liteOrm.delete((Object) dataList.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<cccw4.SearchMovieDetailBean2>> deleteSearchMovies(List<cccw4.SearchMovieDetailBean2> dataList) {
        return Observable.create(new Observable.OnSubscribe<List<cccw4.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<cccw4.SearchMovieDetailBean2>> subscriber) {
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        liteOrm.delete((Object) dataList.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<cby2r.DataBean>> markCommentsUnread(List<cby2r.DataBean> comments) {
        return Observable.create(new Observable.OnSubscribe<List<cby2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cby2r.DataBean>> subscriber) {
                for(cby2r.DataBean bean :comments){
                    bean.setUnread(1);
                    bean.setCommentReadStatus(1);
                    liteOrm.update(bean,ConflictAlgorithm.Replace);
                }

                List<cby2r.DataBean> newsInfoList = liteOrm.query(cby2r.DataBean.class);
                if(newsInfoList==null||newsInfoList.size() <=0)
                    subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                subscriber.onNext(newsInfoList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<cby2r.DataBean> deleteComment(cby2r.DataBean comments) {
        return Observable.create(new Observable.OnSubscribe<cby2r.DataBean>() {
            @Override
            public void call(Subscriber<? super cby2r.DataBean> subscriber) {
                if (liteOrm.delete(comments) >0)
                    subscriber.onNext(comments);
                else
                    subscriber.onError(new Exception(StringResolver.decode(new byte[]{},new byte[]{})));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<cby2r.DataBean>> markAllRead() {
        return Observable.create(new Observable.OnSubscribe<List<cby2r.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<cby2r.DataBean>> subscriber) {
                List<cby2r.DataBean> all = liteOrm.query(cby2r.DataBean.class);
                for(cby2r.DataBean bean :all){
                    bean.setUnread(0);
                    liteOrm.update(bean,ConflictAlgorithm.Replace);
                }

                List<cby2r.DataBean> newsInfoList = liteOrm.query(cby2r.DataBean.class);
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
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }

            if (new File(src).exists()) {
                InputStream is = new FileInputStream(src);
                FileOutputStream fs = new FileOutputStream(path + StringResolver.decode(new byte[]{},new byte[]{}));
                byte[] buffer = new byte[1024];
                int length;
                int bytesum = 0;
                while ((length = is.read(buffer)) != -1) {
                    bytesum += length;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, length);
                }
                fs.flush();
                fs.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
