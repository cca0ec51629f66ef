/*
 * Holds one page of attendance records as an int page count and a list of records, all Strings.
 * Each record is a date, a start and end time, an attendance status, a class and a coach name.
 * getStudentRecord_Interface builds it as the data part of a single_base_info reply.
 */
package com.braleren.zgz.organ.student.student_message.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * getStudentRecord reply: one page of a student's attendance.
 */
public class StudentRecordListBeans extends BaseSerializableData {

    private int page_count;
    /**
     * Null, not empty, when the page has no list; page_count stays 0 then.
     */
    private List<RecordListBean> record_list;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<RecordListBean> getRecord_list() {
        return record_list;
    }

    public void setRecord_list(List<RecordListBean> record_list) {
        this.record_list = record_list;
    }

    /**
     * Static so a record can be built without a StudentRecordListBeans instance.
     */
    public static class RecordListBean extends BaseSerializableData {

        private String date;
        /**
         * stime and etime arrive separately from date, so a full timestamp means joining the three
         * strings.
         */
        private String stime;
        private String etime;
        /**
         * Raw text; this class does not map it to labels.
         */
        private String attendance_status;
        private String class_name;
        private String coach_name;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getAttendance_status() {
            return attendance_status;
        }

        public void setAttendance_status(String attendance_status) {
            this.attendance_status = attendance_status;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public void setCoach_name(String coach_name) {
            this.coach_name = coach_name;
        }
    }
}
