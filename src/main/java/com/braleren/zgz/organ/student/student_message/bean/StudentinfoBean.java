/*
 * Holds one student's profile as eight String fields with getters and setters.
 * getStudentinfo_Interface fills it as the data of a single_base_info reply. Nothing here formats
 * or checks values.
 */
package com.braleren.zgz.organ.student.student_message.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * getStudentinfo reply: a student's profile; sex "0" female, "1" male, "2" unknown.
 */
public class StudentinfoBean extends BaseSerializableData {

    /**
     * An image reference string, spelled head_img as in LeaguerInfoBean and unlike ListSalesBean's
     * head_image.
     */
    private String head_img;
    private String student_name;
    private String mobile;
    /**
     * Kept as the raw code string, so the reader has to map it to a display label; an unset value
     * is null, not "2".
     */
    private String sex;
    private String parent_name;
    private String coach_name;
    /**
     * Text as received, not a date object, so comparing or formatting needs parsing first.
     */
    private String birthday;
    private String class_name;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
