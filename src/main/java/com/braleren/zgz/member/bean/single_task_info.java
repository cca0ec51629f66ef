/*
 * Holds one task record as plain mutable fields. The rule_-prefixed fields and the task_-prefixed
 * fields sit side by side with the member, status and time fields. Every value is a String except
 * task_video and rule_video, which nest single_video_info objects. Nothing is parsed or checked
 * here, so callers must read the status and time text themselves. An instance starts with every
 * field null and is filled through the setters, and toString renders all sixteen fields.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * Declares no constructor, so the implicit no-argument one is the only way to create an instance,
 * and each field stays null until its setter is called.
 */
public class single_task_info extends BaseSerializableData {
    private String rule_id;
    private String member_id;
    private String task_title;
    /**
     * task_video and rule_video are two independent references; setting one leaves the other
     * untouched, and either may stay null.
     */
    private single_video_info task_video;
    private String task_image;
    /**
     * Kept as free text, so no date format or ordering against task_time is enforced by this
     * class.
     */
    private String finish_time;//完成时间
    /**
     * collect_status and thumbsup_status are Strings rather than booleans, so readers must compare
     * against the exact text the data source uses, and null means the value was never set.
     */
    private String collect_status;
    private String thumbsup_status;
    private String member_name;
    private String task_time;
    private String head_img;
    private String rule_logo;
    private String rule_image;
    private single_video_info rule_video;
    private String rule_detail;
    private String rule_title;


    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned video object show up in
     * this task as well.
     */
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

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getThumbsup_status() {
        return thumbsup_status;
    }

    public void setThumbsup_status(String thumbsup_status) {
        this.thumbsup_status = thumbsup_status;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getTask_time() {
        return task_time;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getRule_logo() {
        return rule_logo;
    }

    public void setRule_logo(String rule_logo) {
        this.rule_logo = rule_logo;
    }

    public String getRule_image() {
        return rule_image;
    }

    public void setRule_image(String rule_image) {
        this.rule_image = rule_image;
    }

    public single_video_info getRule_video() {
        return rule_video;
    }

    public void setRule_video(single_video_info rule_video) {
        this.rule_video = rule_video;
    }

    public String getRule_detail() {
        return rule_detail;
    }

    public void setRule_detail(String rule_detail) {
        this.rule_detail = rule_detail;
    }

    public String getRule_title() {
        return rule_title;
    }

    public void setRule_title(String rule_title) {
        this.rule_title = rule_title;
    }


    /**
     * String fields are wrapped in single quotes, but the two video fields are not, because they
     * print through single_video_info.toString. A null String prints as the text null, so an unset
     * rule_id appears as rule_id='null', and an unset video appears as task_video=null.
     */
    @Override
    public String toString() {
        return "single_task_info{" +
                "rule_id='" + rule_id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", task_title='" + task_title + '\'' +
                ", task_video=" + task_video +
                ", task_image='" + task_image + '\'' +
                ", finish_time='" + finish_time + '\'' +
                ", collect_status='" + collect_status + '\'' +
                ", thumbsup_status='" + thumbsup_status + '\'' +
                ", member_name='" + member_name + '\'' +
                ", task_time='" + task_time + '\'' +
                ", head_img='" + head_img + '\'' +
                ", rule_logo='" + rule_logo + '\'' +
                ", rule_image='" + rule_image + '\'' +
                ", rule_video=" + rule_video +
                ", rule_detail='" + rule_detail + '\'' +
                ", rule_title='" + rule_title + '\'' +
                '}';
    }
}
