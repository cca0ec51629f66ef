/*
 * Carries a class's students as an ArrayList of StudentBean, passed in and out by reference with
 * no copy or null check.
 */
package com.braleren.zgz.member.activity.invitefamily.bean;

import java.util.ArrayList;

public class ReturnStudentBean {
    private ArrayList<StudentBean> classStudent;

    public ArrayList<StudentBean> getClassStudent() {
        return classStudent;
    }

    public void setClassStudent(ArrayList<StudentBean> classStudent) {
        this.classStudent = classStudent;
    }
}
