/*
 * Combines the fields of a comment with many public fields typed after other response beans, such
 * as search results, banners, history, short dramas and feature lists. Comment data sits in
 * private fields read through getters. Only liked, likes and reply have setters, so those are the
 * comment parts callers can change after creation. Replies nest as a list of CommentBean, so a
 * thread can be any depth.
 */
package com.evnenex.dol.data.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentBean {
    public ArrayList<SearchMovieResponse.SearchMovieDetailBean2> SearchData;
    public List<EpisodeBean> animeGuideBeans;
    public String app_name;
    public List<MovieListResponse.DataBeanX.DataBean> bannerData;
    public String bgcovers;
    public String board;
    public String board_id_1;
    public String board_id_2;
    public String btt4;
    public String bttext1;
    public String bttext2;
    public String bttext3;
    public CollectionData cldata;
    public String cover;
    public String d1;
    public String data_type;
    public String desc;
    public String display_type;
    /**
     * display_type2, filter_no, page, total and type are ints that default to 0, whereas
     * display_type is a string.
     */
    public int display_type2;
    public List<MovieListResponse.DataBeanT> featureChartsData;
    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> featureData;
    /**
     * A list of lists: each inner ArrayList holds DataBeanRs entries, so reaching one item takes
     * two indices.
     */
    public ArrayList<ArrayList<MovieListResponse.DataBeanRs>> featureShortDramasData;
    public int filter_no;
    private String content;
    private String date;
    public String id;
    private String liked;
    private String likes;
    private String more;
    /**
     * Each reply is itself a CommentBean, so its own reply list can hold further replies; the list
     * is null when none was set.
     */
    private List<CommentBean> reply;
    private String reply_id;
    private String root_id;
    private String to_uname;
    private String uid;
    private String uname;
    private String vp;
    public ArrayList<WatchHistory> historyData;
    public String icon1;
    public List<MovieListResponse.DataBeanX.DataBean> iptvData2;
    /**
     * isCollection defaults to false until set.
     */
    public boolean isCollection;
    public String k1;
    public String k3;
    public String k4;
    public String k5;
    public String k6;
    public String link1;
    public String link2;
    public String m_type_2;
    public String mlist_id;
    public String moreTitle;
    public String moreflag;
    /**
     * movieDetailBean is the only field typed MovieHomeBean, and it stays null unless assigned.
     */
    public MovieHomeBean movieDetailBean;
    public List<MovieListResponse.DataBeanX> newTopicData;
    public String new_flag;
    public String open_mode;
    public int page;
    public String pub_date;
    public String quality;
    public String rate;
    public String s2;
    public String s3;
    public String s3img;
    public String secdisplayname;
    public String secdisplayname2;
    public String secname;
    public List<ShortDramaBean> shortDramasBeans;
    public List<MovieListResponse.DataBeanX.DataBean> smallTagsData;
    public String ss_eps;
    public String subtitle;
    public String tags;
    public String text1;
    public String text10;
    public String text11;
    public String text12;
    public String text17;
    public String text2;
    public String text3;
    public String text4;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String title;
    public int total;
    public int type;
    public String videoType;

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getLiked() {
        return liked;
    }

    /**
     * liked and likes are strings, not a boolean and an int, so changing the count means
     * formatting the new number as text.
     */
    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getMore() {
        return more;
    }

    public List<CommentBean> getReply() {
        return reply;
    }

    public void setReply(List<CommentBean> reply) {
        this.reply = reply;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getRoot_id() {
        return root_id;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getVp() {
        return vp;
    }
}
