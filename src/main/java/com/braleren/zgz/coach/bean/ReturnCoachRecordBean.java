package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

/**
 * One page of teaching records. Each entry carries its course date and its start and end times as
 * strings.
 */
public class ReturnCoachRecordBean extends BaseSerializableData {

//    courseplan_itemList	Array	教学记录列表
//    record_id	string	教学记录id
//    its_courseplan_id	string	课程安排id
//    course_date	string	课程上课日期
//    class_stime	string	课程开始时间
//    class_etime	string	课程结束时间
//    courseplan_title	string	课程标题
//    created_time	string	课程提交时间

    private ArrayList<CoachRecordBean> courseplan_itemList;
    /**
     * Reads 0 when never set, so a loop bounded by it fetches nothing.
     */
    private int page_count;

    public ArrayList<CoachRecordBean> getCourseplan_itemList() {
        return courseplan_itemList;
    }

    public void setCourseplan_itemList(ArrayList<CoachRecordBean> courseplan_itemList) {
        this.courseplan_itemList = courseplan_itemList;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    @Override
    public String toString() {
        return "ReturnCoachRecordBean{" +
                "courseplan_itemList='" + courseplan_itemList + '\'' +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
