/*
 * Carries one page of task cards along with a rule id and page count. toString joins the three
 * with no separators between fields, e.g.
 * ReturnTaskCardBean{taskInfo='[...]'rule_id='r1'page_count='3'}.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnTaskCardBean extends BaseSerializableData {
    private  String rule_id;
    /**
     * Each card's text inside toString comes from TaskCardBean's own toString.
     */
    private ArrayList<TaskCardBean> taskInfo;
    private int  page_count;

    public ArrayList<TaskCardBean> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ArrayList<TaskCardBean> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    @Override
    public String toString() {
        return "ReturnTaskCardBean{" +
                "taskInfo='" + taskInfo + '\'' +
                "rule_id='" + rule_id + '\'' +
                "page_count='" + page_count + '\'' +
                '}';
    }
}
