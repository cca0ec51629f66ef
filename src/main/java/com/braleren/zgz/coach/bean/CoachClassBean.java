/*
 * Plain data holder for one class: name, start date, arrangement type with its text, address and
 * student count, all kept as strings.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One class in the coach's class list.
 */
public class CoachClassBean extends BaseSerializableData {
    /**
     * Each field is public and also has a getter and setter, so both ways read and write the same
     * value.
     */
    public String class_id;
    public String class_name;
    public String start_date;
    public String arrang_type;
    public String arrang_type_text;
    public String class_address;
    /**
     * A String, so counting or comparing needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    public String student_count;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getArrang_type() {
        return arrang_type;
    }

    public void setArrang_type(String arrang_type) {
        this.arrang_type = arrang_type;
    }

    public String getArrang_type_text() {
        return arrang_type_text;
    }

    public void setArrang_type_text(String arrang_type_text) {
        this.arrang_type_text = arrang_type_text;
    }

    public String getClass_address() {
        return class_address;
    }

    public void setClass_address(String class_address) {
        this.class_address = class_address;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }
}
