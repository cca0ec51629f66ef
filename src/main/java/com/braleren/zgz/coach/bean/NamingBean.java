/*
 * Plain data holder for one student on the roll-call list, with name, mobile, class name and a
 * status code, each as a string.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One student on the roll-call list. status: "0" not called, "1" leave, "2" present, "3" absent.
 */
public class NamingBean extends BaseSerializableData {
    public String student_id;
    public String student_name;
    public String mobile;
    public String class_name;
    /**
     * Compare with equals against the code strings, e.g. "2".equals(getStatus()) for present;
     * marking a student means setting one of the four codes.
     */
    public String status;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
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

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
