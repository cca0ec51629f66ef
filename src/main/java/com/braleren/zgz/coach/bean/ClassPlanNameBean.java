package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * Name of one course plan of a class.
 */
public class ClassPlanNameBean extends BaseSerializableData {
    public String plan_name;

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }
}
