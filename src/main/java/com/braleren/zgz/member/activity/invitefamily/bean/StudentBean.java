/*
 * Holds one row of a class's student list as three strings, set and read through plain accessors.
 * Nothing is checked or converted, so a field the reply leaves out stays null.
 */
package com.braleren.zgz.member.activity.invitefamily.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * A student who attended a class (train_community/getClassStudent): name, sex and avatar.
 */
public class StudentBean extends BaseSerializableData {
    private String student_name;
    private String student_sex;
    private String student_img;

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_sex() {
        return student_sex;
    }

    public void setStudent_sex(String student_sex) {
        this.student_sex = student_sex;
    }

    public String getStudent_img() {
        return student_img;
    }

    public void setStudent_img(String student_img) {
        this.student_img = student_img;
    }
}
