/*
 * Groups the course schedule data: a list of single_courseplanInfo_info lessons plus one student
 * summary and one coach summary. Accessors pass references through unchanged, so callers share the
 * list and objects held here.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class single_kcb_info extends BaseSerializableData {

    /**
     * Null until set; callers iterating over it must check for null, since no empty-list default
     * is supplied.
     */
    private ArrayList<single_courseplanInfo_info> courseplanInfo;
    private single_studentforMation_info studentforMation;
    private single_coachInforMation_info coachInforMation;

    public ArrayList<single_courseplanInfo_info> getCourseplanInfo() {
        return courseplanInfo;
    }

    public void setCourseplanInfo(ArrayList<single_courseplanInfo_info> courseplanInfo) {
        this.courseplanInfo = courseplanInfo;
    }

    public single_studentforMation_info getStudentforMation() {
        return studentforMation;
    }

    public void setStudentforMation(single_studentforMation_info studentforMation) {
        this.studentforMation = studentforMation;
    }

    public single_coachInforMation_info getCoachInforMation() {
        return coachInforMation;
    }

    public void setCoachInforMation(single_coachInforMation_info coachInforMation) {
        this.coachInforMation = coachInforMation;
    }

    @Override
    public String toString() {
        // Nested objects are printed through their own toString methods, so the output includes
        // every lesson in the list.
        return "single_kcb_info{" +
                "courseplanInfo=" + courseplanInfo +
                ", studentforMation=" + studentforMation +
                ", coachInforMation=" + coachInforMation +
                '}';
    }
}
