/*
 * Groups four lists under data: cast_movie and cast_tvshow hold Movies20Bean items, while
 * cast_movie_20 and cast_tvshow_20 hold ModuleBean entries.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class CastDetailResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the four lists is null if it was never populated, so callers must check before
     * iterating.
     */
    public static class DataBean {
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> cast_movie;
        private List<ModuleBean> cast_movie_20;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> cast_tvshow;
        private List<ModuleBean> cast_tvshow_20;

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getCast_movie() {
            return cast_movie;
        }

        public List<ModuleBean> getCast_movie_20() {
            return cast_movie_20;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getCast_tvshow() {
            return cast_tvshow;
        }

        public List<ModuleBean> getCast_tvshow_20() {
            return cast_tvshow_20;
        }
    }
}
