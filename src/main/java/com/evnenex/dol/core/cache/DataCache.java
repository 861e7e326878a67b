package com.evnenex.dol.core.cache;

import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.database.DatabaseHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The titles kept for download, as the library lists show them.
 */
public class DataCache {

    public static List<DownMovieBean> queryAll() {
        return DatabaseHolder.getInstance().query(DownMovieBean.class);
    }

    /** Newest first: the title added last leads. */
    public static void prepare(List<DownMovieBean> list) {
        Collections.sort(list, new Comparator<DownMovieBean>() {
            @Override
            public int compare(DownMovieBean o1, DownMovieBean o2) {
                return Integer.compare(o2.id, o1.id);
            }
        });
    }
}
