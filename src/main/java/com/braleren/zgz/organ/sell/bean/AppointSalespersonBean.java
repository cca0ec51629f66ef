/*
 * Carries one salesperson's details as six String fields with getters and setters.
 * SellDetailActivity displays them and maps sex "1" and "0" to a label. It also passes the whole
 * object as the "bean" extra to SellEditActivity, so the class has to stay storable in an Intent.
 */
package com.braleren.zgz.organ.sell.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * getAppointSalesperson reply: one salesperson's details.
 */
public class AppointSalespersonBean extends BaseSerializableData {

    /**
     * All values are text, base_wage and entry_time included; SellDetailActivity shows a null one
     * as an empty field.
     */
    private String sales_id;
    private String sales_name;
    private String sex;
    private String mobile;
    private String entry_time;
    private String base_wage;

    public String getSales_id() {
        return sales_id;
    }

    public void setSales_id(String sales_id) {
        this.sales_id = sales_id;
    }

    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public String getBase_wage() {
        return base_wage;
    }

    public void setBase_wage(String base_wage) {
        this.base_wage = base_wage;
    }
}
