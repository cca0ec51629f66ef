/*
 * Pairs a page count with a list of organDataListBean rows, each one describing a community,
 * through plain getters and setters on a BaseSerializableData base.
 */
package com.braleren.zgz.alliance.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class organDataBean extends BaseSerializableData  {
    private int page_count;
    /**
     * Stays null until setCommunityList is called; the getter hands back this same list object, so
     * changes made through it change the bean.
     */
    private ArrayList<organDataListBean> communityList;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public ArrayList<organDataListBean> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(ArrayList<organDataListBean> communityList) {
        this.communityList = communityList;
    }

    @Override
    public String toString() {
        return "organDataBean{" +
                "page_count=" + page_count +
                ", communityList=" + communityList +
                '}';
    }
}
