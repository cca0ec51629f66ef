/*
 * Holds one page of AllianceCommunityTypeBean entries, the total page count, and the id and name
 * of the parent category they sit under. It has only plain getters and setters on a
 * BaseSerializableData base.
 */
package com.braleren.zgz.alliance.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnAllianceCommunityBean extends BaseSerializableData  {
    private ArrayList<AllianceCommunityTypeBean> list;
    /**
     * Primitive int, so it reads 0 until set, and an unset count looks the same as zero pages.
     */
    private int page_count;
    private String parent_cat_id;
    private String parent_cat_name;


    public ArrayList<AllianceCommunityTypeBean> getList() {
        return list;
    }

    public void setList(ArrayList<AllianceCommunityTypeBean> list) {
        this.list = list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public String getParent_cat_id() {
        return parent_cat_id;
    }

    public void setParent_cat_id(String parent_cat_id) {
        this.parent_cat_id = parent_cat_id;
    }

    public String getParent_cat_name() {
        return parent_cat_name;
    }

    public void setParent_cat_name(String parent_cat_name) {
        this.parent_cat_name = parent_cat_name;
    }

    /**
     * Renders list through each element's own toString and wraps page_count in quotes even though
     * it is an int.
     */
    @Override
    public String toString() {
        return "ReturnAllianceCommunityBean{" +
                "list=" + list +
                ", page_count='" + page_count + '\'' +
                ", parent_cat_id='" + parent_cat_id + '\'' +
                ", parent_cat_name='" + parent_cat_name + '\'' +
                '}';
    }
}
