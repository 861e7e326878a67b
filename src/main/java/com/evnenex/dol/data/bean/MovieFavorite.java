/*
 * Stores a favourite as a LiteOrm row in table moviefavorite, keyed by movieId. ss_eps and
 * new_flag are ignored by the mapper and live only in memory. Beans sort by savedate. compareTo
 * also accepts SubscribeBean and TopicBean, so mixed lists of saved items can be sorted together.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("moviefavorite")
public class MovieFavorite implements Serializable, Comparable<Object> {
    /**
     * BY_MYSELF means the database does not generate this key. Code must set movieId before
     * saving, and two favourites cannot share one value.
     */
    @Column(COLUMN_MOVIEID)
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public  String movieId;
    public   String title;
    public String path;
    public String eps_cnts;
    public String postUrl;
    /**
     * Sort key for compareTo; earlier dates sort first.
     */
    public Date savedate;
    public long listId;

    /**
     * Not stored, so it is null on every bean read back from the table.
     */
    @Ignore
    private String ss_eps;
    @Ignore
    private String new_flag;

    public int videofrom = 0;

    public int getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }
    public String getSs_eps() {
        return ss_eps;
    }

    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }

    public Date getSavedate() {
        return savedate;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }


    /**
     * Compares this savedate with the other bean's savedate through Date.compareTo, giving
     * ascending order. Any other type, including null, raises IllegalArgumentException.
     */
    @Override
    public int compareTo(Object another) {
        if (another instanceof MovieFavorite) {
            return savedate.compareTo(((MovieFavorite) another).savedate);
        }else if(another instanceof SubscribeBean){
            return savedate.compareTo(((SubscribeBean) another).savedate);
        }else if(another instanceof TopicBean){
            return savedate.compareTo(((TopicBean) another).savedate);
        }

        throw new IllegalArgumentException("not match beans");
    }



    public static final String COLUMN_MOVIEID = "movie_id";
}
