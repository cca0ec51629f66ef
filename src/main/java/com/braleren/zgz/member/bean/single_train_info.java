package com.braleren.zgz.member.bean;

import java.util.ArrayList;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * The reply of train_student_cost/getCost: the cost plans and the id of the rules article.
 */
public class single_train_info extends BaseSerializableData {
    private String rule_id;
    private ArrayList<single_cost_list_info> cost_list;

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public ArrayList<single_cost_list_info> getCost_list() {
        return cost_list;
    }

    public void setCost_list(ArrayList<single_cost_list_info> cost_list) {
        this.cost_list = cost_list;
    }
}
