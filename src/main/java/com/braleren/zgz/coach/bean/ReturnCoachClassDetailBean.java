/*
 * Pairs the students arranged into a class, as CoachStudentListBean entries, with the class
 * details as a list of CoachClassDetailBean; each list is returned unchanged by its getter and
 * replaced whole by its setter.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnCoachClassDetailBean extends BaseSerializableData {

//    班级课程安排学生的数组：student_list
//    班级详情：class_info
    private ArrayList<CoachStudentListBean> student_list;
    /**
     * A list rather than a single object, so callers wanting one detail record take an element and
     * must handle an empty or null list.
     */
    private ArrayList<CoachClassDetailBean> class_info;

    public ArrayList<CoachStudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(ArrayList<CoachStudentListBean> student_list) {
        this.student_list = student_list;
    }

    public ArrayList<CoachClassDetailBean> getClass_info() {
        return class_info;
    }

    public void setClass_info(ArrayList<CoachClassDetailBean> class_info) {
        this.class_info = class_info;
    }

    @Override
    public String toString() {
        return "ReturnCoachClassDetailBean{" +
                "student_list='" + student_list + '\'' +
                ", class_info='" + class_info + '\'' +
                '}';
    }

}
