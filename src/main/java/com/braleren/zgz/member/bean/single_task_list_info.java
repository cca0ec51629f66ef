/*
 * Holds one rule entry for a task listing: rule text and images, a nested single_video_info, and
 * an ArrayList of single_challenge_list_info entries. All scalar values, including number, are
 * kept as Strings, and no field is validated or defaulted. Every field is null until its setter
 * runs, and toString prints the nested video and the list through their own toString methods.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class single_task_list_info extends BaseSerializableData {
    private String rule_title;
    private String achievement_type;
    private String rule_id;
    private String rule_detail;
    private String rule_intro;
    private String rule_logo;
    private String rule_image;
    /**
     * Stored as text rather than an int, so any arithmetic or sorting needs a parse by the caller,
     * and non-numeric or null values are not rejected here.
     */
    private String number;
    private String collect_status;
    private single_video_info rule_video;
    private String rule_type;
    /**
     * The list is not created by this class, so it stays null until setChallenge_list is called;
     * an empty list and a missing list are therefore different states.
     */
    private ArrayList<single_challenge_list_info> challenge_list;

    public String getRule_title() {
        return rule_title;
    }

    public void setRule_title(String rule_title) {
        this.rule_title = rule_title;
    }


    public String getAchievement_type() {
        return achievement_type;
    }

    public void setAchievement_type(String achievement_type) {
        this.achievement_type = achievement_type;
    }

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getRule_detail() {
        return rule_detail;
    }

    public void setRule_detail(String rule_detail) {
        this.rule_detail = rule_detail;
    }

    public String getRule_intro() {
        return rule_intro;
    }

    public void setRule_intro(String rule_intro) {
        this.rule_intro = rule_intro;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public single_video_info getRule_video() {
        return rule_video;
    }

    public void setRule_video(single_video_info rule_video) {
        this.rule_video = rule_video;
    }

    /**
     * Hands out the same ArrayList that is stored, so adding or removing entries through the
     * returned list changes this bean's contents directly.
     */
    public ArrayList<single_challenge_list_info> getChallenge_list() {
        return challenge_list;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list are
     * seen through this bean too.
     */
    public void setChallenge_list(ArrayList<single_challenge_list_info> challenge_list) {
        this.challenge_list = challenge_list;
    }

    public String getRule_type() {
        return rule_type;
    }

    public void setRule_type(String rule_type) {
        this.rule_type = rule_type;
    }


    /**
     * rule_type is printed without quotes, unlike the other Strings, so rule_type=null and
     * rule_type=2 look alike in form. challenge_list prints in ArrayList style, for example
     * challenge_list=[x, y] with each element rendered by its own toString.
     */
    @Override
    public String toString() {
        return "single_task_list_info{" +
                "rule_title='" + rule_title + '\'' +
                ", achievement_type='" + achievement_type + '\'' +
                ", rule_id='" + rule_id + '\'' +
                ", rule_detail='" + rule_detail + '\'' +
                ", rule_intro='" + rule_intro + '\'' +
                ", rule_logo='" + rule_logo + '\'' +
                ", rule_image='" + rule_image + '\'' +
                ", number='" + number + '\'' +
                ", collect_status='" + collect_status + '\'' +
                ", rule_video=" + rule_video +
                ", rule_type=" + rule_type +
                ", challenge_list=" + challenge_list +
                '}';
    }
}
