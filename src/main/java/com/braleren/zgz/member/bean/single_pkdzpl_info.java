/*
 * Bundles a page of comment entries with the total comment count, the total like count and a page
 * count.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

/*
*pk评论信息
*
* */
public class single_pkdzpl_info extends BaseSerializableData {
    /**
     * These counters are ints, unlike the string counts in the other classes, so an absent value
     * reads as 0 rather than null.
     */
    private int count;//评论总条数
    private int th_count;//点赞总条数

    private ArrayList<single_pl_info> info;//评论详细数组

    /**
     * Has no field comment; it is printed between th_count and info in toString and shares the
     * zero default of the counters.
     */
    private int page_count;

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
        return "single_pkdzpl_info{" +
                "count=" + count +
                ", th_count=" + th_count +
                ", page_count=" + page_count +
                ", info=" + info +
                '}';
    }
}
