/*
 * Serializable holder for one string value with a getter, a setter and toString.
 */
package com.braleren.zgz.base.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_timeLenght_info extends BaseSerializableData {
    /**
     * Kept as text; no unit or numeric range is defined here.
     */
    private String timeLenght;

    public String getTimeLenght() {
        return timeLenght;
    }

    public void setTimeLenght(String timeLenght) {
        this.timeLenght = timeLenght;
    }

    @Override
    public String toString() {
        return "single_timeLenght_info{" +
                "timeLenght='" + timeLenght + '\'' +
                '}';
    }
}
