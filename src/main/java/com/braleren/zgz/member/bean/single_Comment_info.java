/*
 * Holds one set of comment data: three int counters named count, th_count and page_count, plus a
 * list of single_pl_info items under info. The ints read as 0 when never set, while info stays
 * null.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class single_Comment_info extends BaseSerializableData {
    private int count;
    private int th_count;
    private int page_count;
    private ArrayList<single_pl_info> info;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTh_count() {
        return th_count;
    }

    public void setTh_count(int th_count) {
        this.th_count = th_count;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public ArrayList<single_pl_info> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<single_pl_info> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Prints the three counters as bare numbers and the info list through its elements'
        // toString.
        return "single_Comment_info{" +
                "count=" + count +
                ", th_count=" + th_count +
                ", page_count=" + page_count +
                ", info=" + info +
                '}';
    }
}
