/*
 * Carries four values as strings, today and accumulated figures for income and sign-ups, stored
 * exactly as given with no parsing or checks.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class SalespersonCountBean extends BaseSerializableData {

    /**
     * All four fields stay null until set, and the getters return whatever was stored, so code
     * that shows or parses them must handle null itself.
     */
    private String today_income;
    private String accumulative_income;
    private String today_sign_up;
    private String total_sign_up;

    /**
     * Every value is wrapped in single quotes, so a field that was never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "SalespersonCountBean{" +
                "today_income='" + today_income + '\'' +
                ", accumulative_income='" + accumulative_income + '\'' +
                ", today_sign_up='" + today_sign_up + '\'' +
                ", total_sign_up='" + total_sign_up + '\'' +
                '}';
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public String getAccumulative_income() {
        return accumulative_income;
    }

    public void setAccumulative_income(String accumulative_income) {
        this.accumulative_income = accumulative_income;
    }

    public String getToday_sign_up() {
        return today_sign_up;
    }

    public void setToday_sign_up(String today_sign_up) {
        this.today_sign_up = today_sign_up;
    }

    public String getTotal_sign_up() {
        return total_sign_up;
    }

    public void setTotal_sign_up(String total_sign_up) {
        this.total_sign_up = total_sign_up;
    }
}
