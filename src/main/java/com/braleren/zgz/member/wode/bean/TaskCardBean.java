/*
 * Describes one task card: its start and end time, title, type, achievement type, intro, image and
 * head image. It also holds a QR code, a share flag, the task, item and activity ids, and a nested
 * video record. Every field except the video is public and also has a getter/setter pair, so it
 * can be read either way.
 */
package com.braleren.zgz.member.wode.bean;

import com.braleren.zgz.member.bean.single_video_info;

public class TaskCardBean {
    /**
     * Kept as a string; nothing here parses it or orders it against end_time.
     */
    public String start_time;
    public String end_time;
    public String task_title;
    public String task_type;
    public String achievement_type;
    public String task_intro;
    /**
     * The only private field, so it can be reached only through getTask_video and setTask_video.
     */
    private single_video_info task_video;
    public String task_image;
    public String task_id;
    public String item_id;
    public String activity_id;
    public String qr_code;
    public String head_img;
    /**
     * Held as a string like every other field here, so callers compare text rather than a boolean.
     */
    public String is_share;

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTask_type() {
        return task_type;
    }
    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }
    public String getAchievement_type() {
        return achievement_type;
    }
    public void setAchievement_type(String achievement_type) {
        this.achievement_type = achievement_type;
    }

    public String getTask_title() {
        return task_title;
    }
    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_intro() {
        return task_intro;
    }
    public void setTask_intro(String task_intro) {
        this.task_intro = task_intro;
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

    public String getTask_id() {
        return task_id;
    }
    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getItem_id() {
        return item_id;
    }
    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getActivity_id() {
        return activity_id;
    }
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getHead_img() {
        return head_img;
    }
    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
    public String getQr_code() {
        return qr_code;
    }
    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
    @Override
    public String toString() {
        // The output joins start_time and end_time with no comma, then separates the rest with ",
        // ", e.g. TaskCardBean{start_time='a'end_time='b', task_title='c', ...}. The video is
        // printed through its own toString, or as null.
        return "TaskCardBean{"+
                "start_time='" + start_time + '\'' +
                "end_time='" + end_time + '\'' +
                ", task_title='" + task_title + '\'' +
                ", task_type='" + task_type + '\'' +
                ", achievement_type='" + achievement_type + '\'' +
                ", task_intro='" + task_intro + '\'' +
                ", task_video='" + task_video + '\'' +
                ", task_image='" + task_image + '\'' +
                ", task_id='" + task_id + '\'' +
                ", item_id='" + item_id + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", qr_code='" + qr_code + '\'' +
                ", head_img='" + head_img + '\'' +
                ", is_share='" + is_share + '\'' +
                '}';
    }

}
