/*
 * Models a response whose data holds a push list of DataBean records. Each DataBean is also a
 * LiteOrm entity keyed by an app-assigned id and carries comment text, titles, ids and
 * read-tracking counters. Fields with setters (read status, flag, jobid, mid, mname, push_time,
 * TTid, TTname, unread and select) can change locally, while the rest keep the values they
 * received.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import java.util.List;

public class CommentBean2 {
    private DataBeanList data;

    public DataBeanList getData() {
        return data;
    }

    public static class DataBean {
        private String a_type;
        /**
         * commentReadStatus and unread are ints that default to 0, so a record that never had them
         * set reads as 0.
         */
        private int commentReadStatus;
        private String content;
        private String date;
        private String flag;
        /**
         * id is the primary key and the app assigns it, so every record needs an id before it is
         * stored, and records that share an id map to one row.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        private String id;
        private String jobid;
        private String mid;
        private String mname;
        /**
         * push_time is an int, not a long, so it holds values up to 2,147,483,647, and whatever
         * unit it uses must fit that range.
         */
        private int push_time;
        private String root_id;
        private String sid;
        private String TTid;
        private String TTname;
        private String text;
        private String tid;
        private String title;
        private String uname;
        private int unread;
        private String url;
        private String v_id;
        @Ignore
        private boolean select;

        public String getA_type() {
            return a_type;
        }

        public int getCommentReadStatus() {
            return commentReadStatus;
        }

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public String getJobid() {
            return jobid;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public int getPush_time() {
            return push_time;
        }

        public void setPush_time(int push_time) {
            this.push_time = push_time;
        }

        public String getRoot_id() {
            return root_id;
        }

        public String getSid() {
            return sid;
        }

        public String getTTid() {
            return TTid;
        }

        public void setTTid(String TTid) {
            this.TTid = TTid;
        }

        public String getTTname() {
            return TTname;
        }

        public void setTTname(String TTname) {
            this.TTname = TTname;
        }

        public String getText() {
            return text;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getUname() {
            return uname;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getUrl() {
            return url;
        }

        public String getV_id() {
            return v_id;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * DataBeanList only wraps the push list, and getPush returns null when no list was set.
     */
    public static class DataBeanList {
        private List<CommentBean2.DataBean> push;

        public List<CommentBean2.DataBean> getPush() {
            return push;
        }
    }
}
