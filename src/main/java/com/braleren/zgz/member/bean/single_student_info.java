package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * A student avatar shown on a community dynamic (the student list of single_dynamicInfo_info).
 */
public class single_student_info extends BaseSerializableData {
    private String student_img;

    public String getStudent_img() {
        return student_img;
    }

    public void setStudent_img(String student_img) {
        this.student_img = student_img;
    }
}
