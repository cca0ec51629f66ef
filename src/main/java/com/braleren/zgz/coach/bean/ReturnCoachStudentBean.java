/*
 * Wraps one page of students as a list of CoachStudentBean entries plus an int page_count, each
 * with a plain getter and setter.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnCoachStudentBean extends BaseSerializableData {


//    list	Array	学生列表
//    student_sid	string	学生sid
//    student_name	string	学生姓名
//    student_headimage	string	图片地址

    private
    ArrayList<CoachStudentBean> list;
    private int page_count;

    public ArrayList<CoachStudentBean> getList() {
        return list;
    }

    public void setList(ArrayList<CoachStudentBean> list) {
        this.list = list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    @Override
    public String toString() {
        return "ReturnCoachStudentBean{" +
                "list=" + list +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
