/*
 * A mutable holder of share fields filled by setters. setNote and setNoteNumber write the same
 * field, so whichever is called last wins.
 */
package com.evnenex.dol.share;

public class ShareData {
    private String title;
    private int code;
    private String note;
    private String image;
    private int type;
    private String link;

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public String getNote() {
        return note;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the number as its decimal text, e.g. 3 becomes "3".
     */
    public void setNoteNumber(int watchStatus) {
        this.note = watchStatus + "";
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
