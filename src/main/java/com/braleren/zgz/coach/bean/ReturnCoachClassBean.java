/*
 * Wraps one page of class results: a list of CoachClassBean entries and an int page_count, each
 * with a plain getter and setter.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnCoachClassBean extends BaseSerializableData {

//    class_list Array
//    class_id	string	班级id
//    class_name	string	班级名称
//    max_student	string	最大学生数量
//    student_number	string	学生数量
//    created_time	string

    private ArrayList<CoachClassBean> class_list;
    /**
     * Being an int, it defaults to 0 when no value is set, which callers cannot tell apart from an
     * explicit zero.
     */
    private int page_count;

    public ArrayList<CoachClassBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(ArrayList<CoachClassBean> class_list) {
        this.class_list = class_list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    @Override
    public String toString() {
        return "ReturnCoachClassBean{" +
                "class_list=" + class_list +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
