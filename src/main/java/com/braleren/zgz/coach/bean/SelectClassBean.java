/*
 * Plain data holder for one choice in the class picker: its id, display name and student count,
 * all as strings.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One class offered by the class picker.
 */
public class SelectClassBean extends BaseSerializableData {
    public String class_id;
    public String class_name;
    /**
     * Stored as text, so it must be parsed before any arithmetic.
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

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }
}
