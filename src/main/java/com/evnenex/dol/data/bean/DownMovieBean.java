/*
 * Stores one download record as a LiteOrm row in table downmoviebean. A record holds source and
 * local paths, status, sizes, speed, quality strings and spare slots. Each row gets an
 * auto-increment int id, and movie_id maps to the column named by COLUMN_MOVIEID. Progress updates
 * arrive as another DownMovieBean whose status, speed and size counters are copied in by setData
 * or setDataProgress. The record's identity and paths stay unchanged.
 */
package com.evnenex.dol.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Implements Serializable, so whole records can be passed through Java serialization.
 */
@Table("downmoviebean")
public class DownMovieBean implements Serializable {
    public String title;
    public String local_poster_address;
    public String local_address;
    /**
     * The column name comes from COLUMN_MOVIEID. Unlike in MovieFavorite, this column is neither
     * key nor unique, so several rows may share one movie_id.
     */
    @Column(COLUMN_MOVIEID)
    public String movie_id;
    public String downUrl;
    public String downPosterUrl;
    public String path;
    //  下载的类型
    public int type;
    public String videoType;
    public String error_Analytical_Info;
    public int playingType;
    public int videoFormat;
    public String fileName;
    public int downStatus;
    public long totalSize;  //总大小
    public long loadingLength;  //当前下载进度
    /**
     * Four long and four String spare slots have no fixed meaning here. Only Spare3 is copied, and
     * only by setData.
     */
    public long Spare1;
    public long Spare2;
    public long Spare3;
    public long Spare4;
    public String stringSpare1;
    public String stringSpare2;
    public String stringSpare3;
    public String stringSpare4;
    @Default("false")
    public boolean isRead;
    /**
     * Assigned by the database on insert, so a new bean holds the Java default 0 until then.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public long speed;
    public int isPlayNowUrlType;
    public String isPlayv_myflxt;
    public String isPlayv_360p;
    public String isPlayv_720p;
    /**
     * progress is a separate int that neither copy method touches, so it must be set on its own.
     */
    public int progress = 0;
    public int videofrom = 0;
    public long listId;
    public String tvId;
    public String list_id;
    public String listTitle;
    /**
     * Marked ignored, so the selection flag is not stored and is false on every bean loaded from
     * the table.
     */
    @Ignore
    public boolean isSelect;

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getStringSpare1() {
        return stringSpare1;
    }

    public void setStringSpare1(String stringSpare1) {
        this.stringSpare1 = stringSpare1;
    }

    public String getStringSpare2() {
        return stringSpare2;
    }

    public void setStringSpare2(String stringSpare2) {
        this.stringSpare2 = stringSpare2;
    }

    public String getStringSpare3() {
        return stringSpare3;
    }

    public void setStringSpare3(String stringSpare3) {
        this.stringSpare3 = stringSpare3;
    }

    public String getStringSpare4() {
        return stringSpare4;
    }

    public void setStringSpare4(String stringSpare4) {
        this.stringSpare4 = stringSpare4;
    }

    public long getSpare1() {
        return Spare1;
    }

    public void setSpare1(long spare1) {
        Spare1 = spare1;
    }

    public long getSpare2() {
        return Spare2;
    }

    public void setSpare2(long spare2) {
        Spare2 = spare2;
    }

    public long getSpare3() {
        return Spare3;
    }

    public void setSpare3(long spare3) {
        Spare3 = spare3;
    }

    public long getSpare4() {
        return Spare4;
    }

    public void setSpare4(long spare4) {
        Spare4 = spare4;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /**
     * Returns local_address, or an empty string when it is null or empty, so callers never get
     * null. setAddress writes the same field.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(local_address)) {
            return local_address;
        }
        return "";
    }

    public void setAddress(String address) {
        this.local_address = address;
    }

    /**
     * Copies downStatus, speed, totalSize, loadingLength, Spare3 and type from an update bean.
     * Title, URLs, paths, ids and progress stay as they were. Example: a record at 0 of 0 bytes
     * merged with an update at 4096 of 8192 now reports 4096 of 8192, plus the update's Spare3.
     */
    public void setData(DownMovieBean bean) {
        downStatus = bean.getDownStatus();
        speed = bean.speed;
        totalSize = bean.getTotalSize();
        loadingLength = bean.getLoadingLength();
        Spare3 = bean.getSpare3();
        type = bean.type;

    }

    /**
     * Same copy as setData, except that Spare3 is left unchanged.
     */
    public void setDataProgress(DownMovieBean bean) {
        downStatus = bean.getDownStatus();
        speed = bean.speed;
        totalSize = bean.getTotalSize();
        loadingLength = bean.getLoadingLength();
        type = bean.type;
    }

    public String getError_Analytical_Info() {
        return error_Analytical_Info;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setError_Analytical_Info(String error_Analytical_Info) {
        this.error_Analytical_Info = error_Analytical_Info;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }


    public static final String COLUMN_MOVIEID = "movie_id";
}
