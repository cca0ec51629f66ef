/*
 * Holds one page of students as an int page count and a list of entries. Each entry has ten String
 * fields covering identity, contact, coach and class, a status and flag, remaining classes, expiry
 * and introducer. It only stores what a parser sets; nothing here validates or converts values.
 */
package com.braleren.zgz.organ.student.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * listStudent reply: one page of the community's students.
 */
public class ListStudentBean extends BaseSerializableData {

    private int page_count;
    /**
     * Null rather than empty when the reply has no list, and page_count stays 0 then, so callers
     * must check both before paging.
     */
    private List<StudentListBean> student_list;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    /**
     * Static so entries can be instantiated without a ListStudentBean instance.
     */
    public static class StudentListBean extends BaseSerializableData {

        /**
         * A String, the same type the student_message interfaces send as student_id.
         */
        private String student_id;
        private String student_name;
        private String mobile;
        private String coach_name;
        private String class_name;
        /**
         * status and flag are kept as raw text; any meaning they carry is decided by the code that
         * reads them, not here.
         */
        private String status;
        private String flag;
        /**
         * A count held as text, so arithmetic needs parsing first, and a missing value stays null
         * rather than 0.
         */
        private String remaining_classes;
        private String expire_time;
        private String introducer;

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public void setCoach_name(String coach_name) {
            this.coach_name = coach_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getRemaining_classes() {
            return remaining_classes;
        }

        public void setRemaining_classes(String remaining_classes) {
            this.remaining_classes = remaining_classes;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getIntroducer() {
            return introducer;
        }

        public void setIntroducer(String introducer) {
            this.introducer = introducer;
        }
    }
}
