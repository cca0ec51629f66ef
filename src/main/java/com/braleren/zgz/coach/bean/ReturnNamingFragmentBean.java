/*
 * Wraps one page of students as a list of NamingBean entries together with an int page_count and a
 * string flage, all exposed through plain getters and setters.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnNamingFragmentBean extends BaseSerializableData {

//    student_list	Array	学生列表
//    student_id	string	学生id
//    student_name	string	学生名称
//    age	string	学生年龄

    private
    ArrayList<NamingBean> student_list;
    private int page_count;
    /**
     * Only stored and returned here; no values for it are defined in this class, and toString
     * leaves it out.
     */
    private String flage;

    public ArrayList<NamingBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(ArrayList<NamingBean> student_list) {
        this.student_list = student_list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public String getFlage() {
        return flage;
    }

    public void setFlage(String flage) {
        this.flage = flage;
    }

    /**
     * Prints the student list under the evaluate_list label.
     */
    @Override
    public String toString() {
        return "ReturnCoachRecordBean{" +
                "evaluate_list='" + student_list + '\'' +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
