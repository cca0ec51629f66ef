/*
 * Holds the four values of one trainee card as strings, set and read through plain accessors with
 * no checks.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * The trainee card of train_student_information/getStudentinfo: avatar, name, classes left and expiry date.
 */
public class studentClassTimeInfo extends BaseSerializableData {
    private String head_img;
    private String student_name;
    /**
     * A count kept as text: a caller doing arithmetic must parse it and handle null or non-numeric
     * values.
     */
    private String remaining_classes;
    /**
     * A date kept as the server's string; nothing here parses or compares it.
     */
    private String expire_time;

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

    public String getRemaining_classes() {
        return remaining_classes;
    }

    public void setRemaining_classes(String remaining_classes) {
        this.remaining_classes = remaining_classes;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }
}
