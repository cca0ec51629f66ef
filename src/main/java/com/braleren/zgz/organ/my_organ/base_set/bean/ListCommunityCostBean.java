/*
 * Describes one page of fee plans as returned by listCommunityCost. page_count is an int used for
 * paging, and costList holds the plans, each a nested CostListBean with name, description, cost,
 * class times, start and end times and validity settings. getAppointCost returns a single
 * CostListBean, and getSaveCost sends the same keys, so one item can make a round trip between the
 * read and write requests. The getter and setter names follow the JSON key names, which lets
 * fastjson fill the objects by key.
 */
package com.braleren.zgz.organ.my_organ.base_set.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * 入托缴费方案信息
 */
public class ListCommunityCostBean extends BaseSerializableData {

    @Override
    public String toString() {
        // costList is printed with List.toString, which calls CostListBean.toString for each
        // entry, or shows null when the list was absent.
        return "ListCommunityCostBean{" +
                "page_count=" + page_count +
                ", costList=" + costList +
                '}';
    }

    /**
     * page_count stays 0 and costList stays null when the reply omits them, so callers cannot
     * assume a non-null list.
     */
    private int page_count;
    private List<CostListBean> costList;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<CostListBean> getCostList() {
        return costList;
    }

    public void setCostList(List<CostListBean> costList) {
        this.costList = costList;
    }

    /**
     * Declared static so it can be created without an enclosing ListCommunityCostBean, as it is
     * both for list entries and for the single getAppointCost result.
     */
    public static class CostListBean extends BaseSerializableData {
        @Override
        public String toString() {
            // Fields are printed in a different order from their declaration, and each value is
            // quoted, so an absent value shows as 'null'.
            return "CostListBean{" +
                    "cost_describe='" + cost_describe + '\'' +
                    ", cost_id='" + cost_id + '\'' +
                    ", class_times='" + class_times + '\'' +
                    ", cost_endtime='" + cost_endtime + '\'' +
                    ", cost_name='" + cost_name + '\'' +
                    ", cost_starttime='" + cost_starttime + '\'' +
                    ", cost='" + cost + '\'' +
                    ", validity_type='" + validity_type + '\'' +
                    ", effective_time='" + effective_time + '\'' +
                    ", invalid_time='" + invalid_time + '\'' +
                    ", validity_time='" + validity_time + '\'' +
                    '}';
        }

        /**
         * Every value, including cost and class_times, is kept as a string as delivered, so any
         * arithmetic or date handling has to parse it first.
         */
        private String class_times;
        private String cost;
        private String validity_type;
        private String effective_time;
        private String invalid_time;
        private String validity_time;
        private String cost_describe;
        private String cost_endtime;
        private String cost_id;
        private String cost_name;
        private String cost_starttime;

        public String getClass_times() {
            return class_times;
        }

        public void setClass_times(String class_times) {
            this.class_times = class_times;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getValidity_type() {
            return validity_type;
        }

        public void setValidity_type(String validity_type) {
            this.validity_type = validity_type;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public void setEffective_time(String effective_time) {
            this.effective_time = effective_time;
        }

        public String getInvalid_time() {
            return invalid_time;
        }

        public void setInvalid_time(String invalid_time) {
            this.invalid_time = invalid_time;
        }

        public String getValidity_time() {
            return validity_time;
        }

        public void setValidity_time(String validity_time) {
            this.validity_time = validity_time;
        }

        public String getCost_describe() {
            return cost_describe;
        }

        public void setCost_describe(String cost_describe) {
            this.cost_describe = cost_describe;
        }

        public String getCost_endtime() {
            return cost_endtime;
        }

        public void setCost_endtime(String cost_endtime) {
            this.cost_endtime = cost_endtime;
        }

        public String getCost_id() {
            return cost_id;
        }

        public void setCost_id(String cost_id) {
            this.cost_id = cost_id;
        }

        public String getCost_name() {
            return cost_name;
        }

        public void setCost_name(String cost_name) {
            this.cost_name = cost_name;
        }

        public String getCost_starttime() {
            return cost_starttime;
        }

        public void setCost_starttime(String cost_starttime) {
            this.cost_starttime = cost_starttime;
        }
    }
}
