/*
 * Models the whole getStudentOrder reply. Other replies get status and msg from a single_base_info
 * wrapper, but here they sit on the class itself, with the page inside data.
 * getStudentOrder_Interface parses the reply straight into it, so the outer keys status, msg and
 * data must line up with these setters. Each order line holds five Strings: pay date, pay time and
 * three more payment fields.
 */
package com.braleren.zgz.organ.student.student_message.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * getStudentOrder reply, parsed whole: one page of a student's payments.
 */
public class StudentOrderListBean extends BaseSerializableData {

    /**
     * Callers read the outcome from here, not from a wrapper.
     */
    private String status;
    private String msg;
    /**
     * May be null when the reply carries no data part.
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

    /**
     * Static, as is OrderListBean inside it, so each level can be created without an outer
     * instance.
     */
    public static class DataBean extends BaseSerializableData {

        private int page_count;
        /**
         * Null rather than empty if the reply has no list.
         */
        private List<OrderListBean> order_list;

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean extends BaseSerializableData {

            private String pay_date;
            private String pay_time;
            /**
             * Kept as text like every field in an order line, so convert it before doing sums.
             */
            private String payed;
            private String effective_time;
            private String validity_time;

            public String getPay_date() {
                return pay_date;
            }

            public void setPay_date(String pay_date) {
                this.pay_date = pay_date;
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

            public String getEffective_time() {
                return effective_time;
            }

            public void setEffective_time(String effective_time) {
                this.effective_time = effective_time;
            }

            public String getValidity_time() {
                return validity_time;
            }

            public void setValidity_time(String validity_time) {
                this.validity_time = validity_time;
            }
        }
    }
}
