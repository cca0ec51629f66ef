/*
 * Carries the details of one classroom session: class name and address, coach name and image,
 * counts of total and attending students, an arrange_detail_id and an is_evaluate value. The
 * fields are public and also have getters and setters, so both ways read and write the same value.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class ClassroomDetailsBean extends BaseSerializableData {
    public String class_name;
    public String class_address;
    public String coach_name;
    /**
     * Counts are strings, so any arithmetic or comparison on total_number and attendance_number
     * needs parsing first. A missing value stays null.
     */
    public String total_number;
    public String attendance_number;
    public String arrange_detail_id;
    /**
     * Stored as received; this class gives its values no meaning.
     */
    public String is_evaluate;
    public String coach_img;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public String getClass_address() {
        return class_address;
    }

    public void setClass_address(String class_address) {
        this.class_address = class_address;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getAttendance_number() {
        return attendance_number;
    }

    public void setAttendance_number(String attendance_number) {
        this.attendance_number = attendance_number;
    }

    public String getArrange_detail_id() {
        return arrange_detail_id;
    }

    public void setArrange_detail_id(String arrange_detail_id) {
        this.arrange_detail_id = arrange_detail_id;
    }

    public String getCoach_img() {
        return coach_img;
    }

    public void setCoach_img(String coach_img) {
        this.coach_img = coach_img;
    }

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    @Override
    public String toString() {
        // Lists all eight fields, and nulls print as "null".
        return "ClassroomDetailsBean{" +
                "" +
                ", class_name='" + class_name + '\'' +
                ", class_address='" + class_address + '\'' +
                ", coach_name='" + coach_name + '\'' +
                ", total_number='" + total_number + '\'' +
                ", attendance_number='" + attendance_number + '\'' +
                ", arrange_detail_id='" + arrange_detail_id + '\'' +
                ", is_evaluate='" + is_evaluate + '\'' +
                ", coach_img='" + coach_img + '\'' +
                '}';
    }
}
