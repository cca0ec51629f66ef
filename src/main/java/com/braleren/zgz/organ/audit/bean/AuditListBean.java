/*
 * Models the whole listOrder reply in three nested levels: the status and msg envelope, a DataBean
 * with the page count and rows, and one StudentListBean per order. Every value is a plain field
 * read and written through accessors with no checks, so any part the reply omits stays null, or 0
 * for page_count.
 */
package com.braleren.zgz.organ.audit.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * listOrder reply: one page of orders awaiting or past review.
 */
public class AuditListBean extends BaseSerializableData {

    /**
     * Result code kept as text; nothing here interprets it or msg.
     */
    private String status;
    private String msg;
    /**
     * Null when nothing sets it, so check it before reading the page count or rows.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseSerializableData {

        /**
         * Total number of pages as an int; stays 0 when the reply leaves it out.
         */
        private int page_count;
        /**
         * Rows of this page only; null unless set.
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

        public static class StudentListBean extends BaseSerializableData {

            /**
             * Identifies the order; every value in a row, ids and times included, is a string.
             */
            private String order_id;
            private String student_name;
            private String mobile;
            /**
             * A time kept as the server's text; nothing here parses or formats it.
             */
            private String pay_time;
            private String payed;
            /**
             * examine_status, order_status and order_source are codes kept as text; their meanings
             * are not fixed here.
             */
            private String examine_status;
            private String order_status;
            private String order_source;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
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

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getPayed() {
                return payed;
            }

            public void setPayed(String payed) {
                this.payed = payed;
            }

            public String getExamine_status() {
                return examine_status;
            }

            public void setExamine_status(String examine_status) {
                this.examine_status = examine_status;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getOrder_source() {
                return order_source;
            }

            public void setOrder_source(String order_source) {
                this.order_source = order_source;
            }
        }
    }
}
