package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

/**
 * One page of student leave requests, with the total page count.
 */
public class ReturnCoachLeaveBean extends BaseSerializableData {

//    leaveList	Array	学生请假列表
//    id	string	请假id
//    create_time	string	提交请假时间
//    student_name	string	学生姓名
//    event_type	string	1事假 2病假 3其他
//    leave_etime	string	请假结束时间
//    leave_stime	string	请假开始时间
//    student_sid	string	学生sid
//    leave_reason	string	请假理由
//    student_headimage	string	学生头像

    private ArrayList<CoachLeaveBean> leaveList;
    private int page_count;

    public ArrayList<CoachLeaveBean> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(ArrayList<CoachLeaveBean> leaveList) {
        this.leaveList = leaveList;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    @Override
    public String toString() {
        return "ReturnCoachLeaveBean{" +
                "leaveList='" + leaveList + '\'' +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}
