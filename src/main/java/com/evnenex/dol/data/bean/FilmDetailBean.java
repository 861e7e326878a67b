/*
 * Holds one film's details as public fields with matching accessors, plus a private review list
 * and a dataType number. The class is Serializable, so serializing a bean also serializes the
 * review list and its items.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilmDetailBean implements Serializable {
    public String film_id;
    public String cover;
    public String title;
    public String release;
    public String description;
    public String genres;
    public String video_link;  //播放地址
    public String backgroud;
    /**
     * Starts as an empty ArrayList, so getReviewData returns a non-null list unless setReviewData
     * is given null. The getter hands out the list itself, so adding to it changes this bean.
     */
    private List<ReviewResponse.ReviewItem> reviewData = new ArrayList<>();

    /**
     * Stays 0 until set; the code here gives no meaning to any value.
     */
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getFilm_id() {
        return film_id;
    }

    public void setFilm_id(String film_id) {
        this.film_id = film_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(String backgroud) {
        this.backgroud = backgroud;
    }

    public List<ReviewResponse.ReviewItem> getReviewData() {
        return reviewData;
    }

    /**
     * Replaces the list with the caller's reference rather than copying items into the current
     * one.
     */
    public void setReviewData(List<ReviewResponse.ReviewItem> reviewData) {
        this.reviewData = reviewData;
    }
}
