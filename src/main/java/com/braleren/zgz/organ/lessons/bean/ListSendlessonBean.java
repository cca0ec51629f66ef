/*
 * Holds one page of the list reply that getListSendlesson_Interface decodes: a page count and the
 * entries on that page, each entry a nested SendListBean of string fields. Fastjson fills both
 * levels through the get/set pairs while parsing. Each accessor name must therefore keep matching
 * its reply key, or that value is silently left at its default.
 */
package com.braleren.zgz.organ.lessons.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class ListSendlessonBean extends BaseSerializableData {

    /**
     * Page count as the server sent it. It is 0 when the key is missing, since the int field keeps
     * its default.
     */
    private int page_count;
    /**
     * Entries of the requested page only. This is null rather than an empty list when the reply
     * carries no such key, so check for null before iterating.
     */
    private List<SendListBean> send_list;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<SendListBean> getSend_list() {
        return send_list;
    }

    public void setSend_list(List<SendListBean> send_list) {
        this.send_list = send_list;
    }

    /**
     * One entry of the list. Every field, ids and times included, is kept as a String exactly as
     * received, so any number or date parsing is up to the code that reads it.
     */
    public static class SendListBean extends BaseSerializableData {

        private String class_name;
        private String class_times;
        private String coach_id;
        private String coach_name;
        private String community_id;
        private String head_img;
        /**
         * send_id, student_id and send_status together are the three values that
         * getSaveSendlesson_Interface sends back when an entry is saved.
         */
        private String send_id;
        private String send_reason;
        /**
         * The status is raw text and this bean does not check it. Compare it as a string, not as a
         * number.
         */
        private String send_status;
        private String student_id;
        private String student_name;
        private String submit_time;

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_times() {
            return class_times;
        }

        public void setClass_times(String class_times) {
            this.class_times = class_times;
        }

        public String getCoach_id() {
            return coach_id;
        }

        public void setCoach_id(String coach_id) {
            this.coach_id = coach_id;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public void setCoach_name(String coach_name) {
            this.coach_name = coach_name;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public String getSend_reason() {
            return send_reason;
        }

        public void setSend_reason(String send_reason) {
            this.send_reason = send_reason;
        }

        public String getSend_status() {
            return send_status;
        }

        public void setSend_status(String send_status) {
            this.send_status = send_status;
        }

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

        public String getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }
    }
}
