/*
 * Holds one page of RelatedCommunityBean entries and the total page count, with plain getters and
 * setters on a BaseSerializableData base.
 */
package com.braleren.zgz.alliance.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnRelatedCommunityBean extends BaseSerializableData  {

    private ArrayList<RelatedCommunityBean> list;
    /**
     * Reads 0 until setPage_count is called.
     */
    private int page_count;

    public ArrayList<RelatedCommunityBean> getList() {
        return list;
    }

    public void setList(ArrayList<RelatedCommunityBean> list) {
        this.list = list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    /**
     * Prints each list entry through its own toString.
     */
    @Override
    public String toString() {
        return "ReturnRelatedStudentBean{" +
                "list=" + list +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
