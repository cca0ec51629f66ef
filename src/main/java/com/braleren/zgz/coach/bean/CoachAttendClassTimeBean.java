package com.braleren.zgz.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One session time of a class with the name of its plan.
 */
public class CoachAttendClassTimeBean extends BaseSerializableData {
    public String class_times;
    public String plan_name;

    public String getClass_times() {
        return class_times;
    }

    public void setClass_times(String class_times) {
        this.class_times = class_times;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }
}
