/*
 * Holds one comment row as received: five strings and one flag, each set and read through plain
 * accessors, with no checks or conversions.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One comment (or thumbs-up) row: author name and head image, text, time, and whether the
 * current user may delete it.
 */
public class single_pl_info extends BaseSerializableData {
    /**
     * Identifies this comment among the rows; name and head_image describe its author.
     */
    private String comment_id;
    private String name;
    private String head_image;
    private String content;
    /**
     * Kept as the server's text; nothing here parses or formats it.
     */
    private String create_time;
    /**
     * Defaults to false when the reply leaves the field out, so such a row counts as not
     * deletable.
     */
    private boolean canDeleteComment;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isCanDeleteComment() {
        return canDeleteComment;
    }

    public void setCanDeleteComment(boolean canDeleteComment) {
        this.canDeleteComment = canDeleteComment;
    }
}
