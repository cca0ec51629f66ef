/*
 * Holds one row of a spending list: an id, an amount, a type name and a description, all as
 * strings with plain accessors.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_cost_list_info extends BaseSerializableData {

    private String cost_id;//消费ID
    /**
     * The amount is text, so sums or comparisons need parsing first; null means the value was
     * never set.
     */
    private String cost;//消费金额
    private String cost_name;//消费类型
    private String cost_describe;//消费详细信息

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

    @Override
    public String toString() {
        // Prints all four fields quoted; an unset field shows as null.
        return "single_cost_list_info{" +
                "cost_id='" + cost_id + '\'' +
                ", cost='" + cost + '\'' +
                ", cost_name='" + cost_name + '\'' +
                ", cost_describe='" + cost_describe + '\'' +
                '}';
    }
}
