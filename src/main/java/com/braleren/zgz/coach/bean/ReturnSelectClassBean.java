/*
 * Wraps one page of class entries as a list of SelectClassBean objects and an int page_count, both
 * with getters and setters that pass values through unchanged.
 */
package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnSelectClassBean extends BaseSerializableData {

//    班级详情列表
//    class_list
//    班级Id：class_id
//    班级名称：class_name
//    排课模板数量：courseplan_mould_count
//    学生数量：student_count
//            总页数
//    page_count

    private ArrayList<SelectClassBean> class_list;
    /**
     * Being a primitive int, it reads 0 when never set, the same as an explicit zero.
     */
    private int page_count;

    public ArrayList<SelectClassBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(ArrayList<SelectClassBean> class_list) {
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
        return "ReturnSelectClassBean{" +
                "class_list=" + class_list +
                ", page_count='" + page_count + '\'' +
                '}';
    }

}
