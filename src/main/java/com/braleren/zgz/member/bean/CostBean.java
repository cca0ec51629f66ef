/*
 * Holds the cost options for one rule as parsed data: a rule id, a time string and a list of
 * CostListBean entries. Each entry carries an id, amount, name, description and a type flag. The
 * outer class extends BaseSerializableData; the nested CostListBean does not.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class CostBean extends BaseSerializableData {

    private String rule_id;
    private String time;
    private List<CostListBean> cost_list;

    @Override
    public String toString() {
        // Lists each field, and cost_list prints through CostListBean.toString.
        return "CostBean{" +
                "rule_id='" + rule_id + '\'' +
                ", time='" + time + '\'' +
                ", cost_list=" + cost_list +
                '}';
    }

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CostListBean> getCost_list() {
        return cost_list;
    }

    public void setCost_list(List<CostListBean> cost_list) {
        this.cost_list = cost_list;
    }

    /**
     * Static nested class, so entries can be created without an enclosing CostBean.
     */
    public static class CostListBean {

        private String cost_id;
        private String cost;
        private String cost_name;
        private String cost_describe;
        /**
         * The only field with an initializer, so an entry whose type is never set reads as "0".
         * Every other field stays null until its setter runs.
         */
        private String type = "0"; //0:没有选中，1：选中

        @Override
        public String toString() {
            return "CostListBean{" +
                    "cost_id='" + cost_id + '\'' +
                    ", cost='" + cost + '\'' +
                    ", cost_name='" + cost_name + '\'' +
                    ", cost_describe='" + cost_describe + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        public String getType() {
            return type;
        }

        public String getCost_id() {
            return cost_id;
        }

        public void setCost_id(String cost_id) {
            this.cost_id = cost_id;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCost_name() {
            return cost_name;
        }

        public void setCost_name(String cost_name) {
            this.cost_name = cost_name;
        }

        public String getCost_describe() {
            return cost_describe;
        }

        public void setCost_describe(String cost_describe) {
            this.cost_describe = cost_describe;
        }


        public void setType(String type) {
            this.type = type;
        }

    }
}
