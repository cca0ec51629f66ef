/*
 * Carries a coach summary for the course schedule: a name, an avatar and two lesson counters, all
 * stored as strings. single_kcb_info holds one instance of it next to the student summary and the
 * lesson list.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_coachInforMation_info extends BaseSerializableData {
        private String name;//教练昵称
    private String head_img;//头像

    /**
     * The countdown described in the field comment is not done here; this class only stores
     * whatever string it is given, so whoever sets it must keep the value current.
     */
    private String needLectureTime;//默认是16节课,每上一节课减1
    private String alreadyLectureTime;//报名后自己的进度,

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNeedLectureTime() {
        return needLectureTime;
    }

    public void setNeedLectureTime(String needLectureTime) {
        this.needLectureTime = needLectureTime;
    }

    public String getAlreadyLectureTime() {
        return alreadyLectureTime;
    }

    public void setAlreadyLectureTime(String alreadyLectureTime) {
        this.alreadyLectureTime = alreadyLectureTime;
    }

    @Override
    public String toString() {
        return "single_coachInforMation_info{" +
                "name='" + name + '\'' +
                ", head_img='" + head_img + '\'' +
                ", needLectureTime='" + needLectureTime + '\'' +
                ", alreadyLectureTime='" + alreadyLectureTime + '\'' +
                '}';
    }
}
