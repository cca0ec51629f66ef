/*
 * Describes one class: id, name, student limit, coach, finished value, start date, address, and a
 * list of attendance times as CoachAttendClassTimeBean entries. All scalar values are strings, and
 * the list is the only nested value.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class CoachClassDetailBean extends BaseSerializableData {
    public String class_id;
    public String class_name;
    /**
     * A string limit; it must be parsed before any numeric comparison with student counts.
     */
    public String max_student;
    public String coach_name;
    public String class_finished;
    public String start_date;
    public String class_address;
    /**
     * Null until set. setAttend_class_time stores the caller's list itself, so later changes to
     * that list show up here.
     */
    public ArrayList<CoachAttendClassTimeBean> attend_class_time;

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

    public String getMax_student() {
        return max_student;
    }

    public void setMax_student(String max_student) {
        this.max_student = max_student;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public String getClass_finished() {
        return class_finished;
    }

    public void setClass_finished(String class_finished) {
        this.class_finished = class_finished;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getClass_address() {
        return class_address;
    }

    public void setClass_address(String class_address) {
        this.class_address = class_address;
    }

    public ArrayList<CoachAttendClassTimeBean> getAttend_class_time() {
        return attend_class_time;
    }

    public void setAttend_class_time(ArrayList<CoachAttendClassTimeBean> attend_class_time) {
        this.attend_class_time = attend_class_time;
    }

    @Override
    public String toString() {
        // The list is printed through ArrayList's toString, which calls each element's toString in
        // turn.
        return "CoachClassDetailBean{" +
                "class_address='" + class_address + '\'' +
                ", attend_class_time='" + attend_class_time + '\'' +
                ", start_date='" + start_date + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_finished='" + class_finished + '\'' +
                ", coach_name='" + coach_name + '\'' +
                ", max_student='" + max_student + '\'' +
                ", class_name='" + class_name + '\'' +
                '}';
    }
}
