/*
 * Holds a page of member-group records for memberAdater, plus a total number and page count kept
 * as strings rather than numbers.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class single_member_info extends BaseSerializableData {

    /**
     * A string, so callers must parse it before doing arithmetic with it.
     */
    private String all_number;

    private String page_count;

    /**
     * Declared as ArrayList so it can be passed straight to memberAdater's constructor or setList.
     */
    private ArrayList<single_member_list_info> member_list;

    public String getAll_number() {
        return all_number;
    }

    public void setAll_number(String all_number) {
        this.all_number = all_number;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public ArrayList<single_member_list_info> getMember_list() {
        return member_list;
    }

    public void setMember_list(ArrayList<single_member_list_info> member_list) {
        this.member_list = member_list;
    }

    @Override
    public String toString() {
        // member_list is printed through each entry's own toString.
        return "single_member_info{" +
                "all_number='" + all_number + '\'' +
                ", page_count='" + page_count + '\'' +
                ", member_list=" + member_list +
                '}';
    }
}
