/*
 * Holds the leave-safety count returned by getLeavetTimes as a single string with a getter, setter
 * and toString; getSaveLeavetTimes sends the same key back.
 */
package com.braleren.zgz.organ.my_organ.base_set.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * 离园安全计次
 */
public class LeavetTimesBean extends BaseSerializableData {
    @Override
    public String toString() {
        return "LeavetTimesBean{" +
                "leave_security_times='" + leave_security_times + '\'' +
                '}';
    }

    private String leave_security_times;

    public String getLeave_security_times() {
        return leave_security_times;
    }

    public void setLeave_security_times(String leave_security_times) {
        this.leave_security_times = leave_security_times;
    }

}
