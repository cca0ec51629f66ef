/*
 * Holds one page of task list entries and the total page count for a listing, with plain accessors
 * that share the list reference.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class single_pk_info extends BaseSerializableData {

    /**
     * Kept as text, so compare it with a requested page number only after parsing; null means
     * unset.
     */
    private String page_count;//总页数
    private ArrayList<single_task_list_info> task_list;//视频列表
    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public ArrayList<single_task_list_info> getTask_list() {
        return task_list;
    }

    public void setTask_list(ArrayList<single_task_list_info> task_list) {
        this.task_list = task_list;
    }

    @Override
    public String toString() {
        return "single_pk_info{" +
                "page_count='" + page_count + '\'' +
                ", task_list=" + task_list +
                '}';
    }
}
