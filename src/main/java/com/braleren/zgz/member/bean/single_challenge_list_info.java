/*
 * Describes one entry in a challenge list: a receive id, an image, a best score, a title, a
 * collect status and a nested single_video_info object for the video. Accessors store and return
 * references unchanged, so the nested video object is shared with whoever set it rather than
 * copied.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_challenge_list_info extends BaseSerializableData {

    private String receive_id;//收藏ID
    private single_video_info task_video;//挑战视频
    private String task_image;//挑战图片
    private String task_score;//挑战最高分
    private String task_title;  //标题
    /**
     * Kept as text; the field comment lists two codes, but nothing here rejects other values, and
     * it stays null until set.
     */
    private String collect_status;//收藏状态 1收藏 2 未收藏

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public single_video_info getTask_video() {
        return task_video;
    }

    public void setTask_video(single_video_info task_video) {
        this.task_video = task_video;
    }

    public String getTask_image() {
        return task_image;
    }

    public void setTask_image(String task_image) {
        this.task_image = task_image;
    }

    public String getTask_score() {
        return task_score;
    }

    public void setTask_score(String task_score) {
        this.task_score = task_score;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    @Override
    public String toString() {
        // The nested task_video is printed through its own toString and without quotes, unlike the
        // string fields around it.
        return "single_challenge_list_info{" +
                "receive_id='" + receive_id + '\'' +
                ", task_video=" + task_video +
                ", task_image='" + task_image + '\'' +
                ", task_score='" + task_score + '\'' +
                ", task_title='" + task_title + '\'' +
                ", collect_status='" + collect_status + '\'' +
                '}';
    }
}
