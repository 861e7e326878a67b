/*
 * Models a paged collection reply. An envelope holds an int status code, a message and one
 * DataBean. The DataBean carries the collection's descriptive text fields, three filter objects
 * and eight lists of Movies20Bean items. Neither class has logic: each getter returns the stored
 * field and each setter overwrites it, so callers see null for anything never set. Two list
 * accessors have names unlike the fields they use, which matters when renaming either side.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class CollectionResponse {

    /**
     * Reply status as an int. DataBean keeps its own status as a String, so the two cannot be
     * compared directly.
     */
    private int status;
    private String msg;
    /**
     * Null until set, so callers that read nested fields must check it first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Body of the reply: paging numbers, the collection's own attributes, the filter objects and
     * the item lists.
     */
    public static class DataBean {

        /**
         * page, total and page_size are ints that stay 0 when never set, so 0 cannot be told apart
         * from an absent value.
         */
        private int page;
        private int total;
        private int page_size;
        /**
         * Identity and display fields of the collection, all stored as text.
         */
        private String id;
        private String name;
        private String cover;
        private String tag;
        private String type;
        private String country;
        private String region;
        private String lang;
        /**
         * hot, fav and dislikes are kept as strings. Any arithmetic on them needs parsing first
         * and must cope with null or non-numeric text.
         */
        private String hot;
        private String fav;
        private String dislikes;
        private String creator_id;
        /**
         * A String status, separate from the int status of the enclosing reply.
         */
        private String status;
        private String recognition;
        private String create_time;
        private String browser;
        private String comment;
        private String share;
        private String desc;
        /**
         * The three filter objects share one type and are set and read independently of each other
         * and of the lists.
         */
        private MovieOrTVScreenBean.MovieOrTVScreenBean2 alist_filter;
        private MovieOrTVScreenBean.MovieOrTVScreenBean2 tlist_filter;
        private MovieOrTVScreenBean.MovieOrTVScreenBean2 mlist_filter;

        /**
         * Eight lists of the same item type. None is initialised, so each stays null until its
         * setter runs.
         */
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> ainfo;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> minfo;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> ttinfo;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> stars_info;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> minfo_sp;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> filter_minfo;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> filter_ainfo;
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> filter_tinfo;
        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean. The other list getters behave the same way.
         */
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getAinfo() {
            return ainfo;
        }

        public MovieOrTVScreenBean.MovieOrTVScreenBean2 getAlist_filter() {
            return alist_filter;
        }

        public String getBrowser() {
            return browser;
        }

        public String getComment() {
            return comment;
        }

        public String getCountry() {
            return country;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getDislikes() {
            return dislikes;
        }

        public String getFav() {
            return fav;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getFilter_ainfo() {
            return filter_ainfo;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getFilter_minfo() {
            return filter_minfo;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getFilter_tinfo() {
            return filter_tinfo;
        }

        public String getHot() {
            return hot;
        }

        public String getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getMinfo_sp() {
            return minfo_sp;
        }

        public MovieOrTVScreenBean.MovieOrTVScreenBean2 getMlist_filter() {
            return mlist_filter;
        }

        /**
         * Reads minfo despite its name. getMovies_info and setMovies_info are the only accessors
         * for that field.
         */
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return minfo;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns 0 when the page was never set, and no range check is done.
         */
        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public String getRecognition() {
            return recognition;
        }

        public String getRegion() {
            return region;
        }

        public String getShare() {
            return share;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getStars_info() {
            return stars_info;
        }

        public String getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public MovieOrTVScreenBean.MovieOrTVScreenBean2 getTlist_filter() {
            return tlist_filter;
        }

        /**
         * Total as stored. Nothing here relates it to page, to page_size or to the sizes of the
         * lists.
         */
        public int getTotal() {
            return total;
        }

        /**
         * Reads ttinfo despite its name. getTvshow_info and setTvshow_info are its only accessors.
         */
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
            return ttinfo;
        }

        public String getType() {
            return type;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are visible here. The
         * other list setters work the same way.
         */
        public void setAinfo(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> ainfo) {
            this.ainfo = ainfo;
        }

        public void setAlist_filter(MovieOrTVScreenBean.MovieOrTVScreenBean2 alist_filter) {
            this.alist_filter = alist_filter;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDislikes(String dislikes) {
            this.dislikes = dislikes;
        }

        public void setFav(String fav) {
            this.fav = fav;
        }

        public void setFilter_ainfo(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> filter_ainfo) {
            this.filter_ainfo = filter_ainfo;
        }

        public void setFilter_minfo(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> filter_minfo) {
            this.filter_minfo = filter_minfo;
        }

        public void setFilter_tinfo(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> filter_tinfo) {
            this.filter_tinfo = filter_tinfo;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setMinfo_sp(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> minfo_sp) {
            this.minfo_sp = minfo_sp;
        }

        public void setMlist_filter(MovieOrTVScreenBean.MovieOrTVScreenBean2 mlist_filter) {
            this.mlist_filter = mlist_filter;
        }

        /**
         * Writes the minfo field, pairing with getMovies_info.
         */
        public void setMovies_info(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies_info) {
            this.minfo = movies_info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setRecognition(String recognition) {
            this.recognition = recognition;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStars_info(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> stars_info) {
            this.stars_info = stars_info;
        }

        /**
         * Overwrites only the inner String status, not the envelope's int status.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTlist_filter(MovieOrTVScreenBean.MovieOrTVScreenBean2 tlist_filter) {
            this.tlist_filter = tlist_filter;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Writes the ttinfo field, pairing with getTvshow_info.
         */
        public void setTvshow_info(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info) {
            this.ttinfo = tvshow_info;
        }


        public void setType(String type) {
            this.type = type;
        }
    }
}
