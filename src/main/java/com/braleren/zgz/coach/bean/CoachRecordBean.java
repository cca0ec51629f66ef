/*
 * Holds one entry of a coach's class record, as CoachRecordAdapter displays it: class name, date,
 * start and end time, class size and max_student. arrange_detail_id and class_id are carried but
 * that adapter does not show them. Every value is a string, so sizes and times need parsing before
 * any comparison or arithmetic.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class CoachRecordBean extends BaseSerializableData {
    public String arrange_detail_id;
    public String class_name;
    public String max_student;
    /**
     * Displayed next to max_student after a string resource prefix; this code never compares the
     * two.
     */
    public String class_size;
    public String class_date;
    public String class_stime;
    public String class_etime;
    public String class_id;

    public String getArrange_detail_id() {
        return arrange_detail_id;
    }

    public void setArrange_detail_id(String arrange_detail_id) {
        this.arrange_detail_id = arrange_detail_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getMax_student() {
        return max_student;
    }

    public void setMax_student(String max_student) {
        this.max_student = max_student;
    }

    public String getClass_etime() {
        return class_etime;
    }

    public void setClass_etime(String class_etime) {
        this.class_etime = class_etime;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_stime() {
        return class_stime;
    }

    public void setClass_stime(String class_stime) {
        this.class_stime = class_stime;
    }

    public String getClass_size() {
        return class_size;
    }

    public void setClass_size(String class_size) {
        this.class_size = class_size;
    }

    @Override
    public String toString() {
        // Prints all eight fields, with nulls as "null".
        return "CoachRecordBean{" +
                "arrange_detail_id='" + arrange_detail_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", max_student='" + max_student + '\'' +
                ", class_size='" + class_size + '\'' +
                ", class_date='" + class_date + '\'' +
                ", class_stime='" + class_stime + '\'' +
                ", class_etime='" + class_etime + '\'' +
                ", class_id='" + class_id + '\'' +
                '}';
    }
}
