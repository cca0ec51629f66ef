/*
 * Holds one coach's details as nine strings, set and read through plain accessors with no parsing
 * or checks. Seven of them share their names with the saveCoach request fields that AddActivity
 * fills, so a form can be filled field by field.
 */
package com.braleren.zgz.organ.coach.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * getCoachitem reply: one coach's details.
 */
public class CoachitemBean extends BaseSerializableData {

    private String coach_id;
    private String coach_name;
    /**
     * Kept as the server's code; AddActivity's form uses "1" and "0".
     */
    private String sex;
    private String mobile;
    /**
     * A date string; AddActivity writes this field as yyyy-MM-dd.
     */
    private String entry_time;
    /**
     * base_wage and hour_cost are amounts kept as text; nothing here parses them.
     */
    private String base_wage;
    private String hour_cost;
    /**
     * idcard and win_prize have no field on AddActivity's form and are not sent by it.
     */
    private String idcard;
    private String win_prize;

    public String getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(String coach_id) {
        this.coach_id = coach_id;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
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

    public String getHour_cost() {
        return hour_cost;
    }

    public void setHour_cost(String hour_cost) {
        this.hour_cost = hour_cost;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getWin_prize() {
        return win_prize;
    }

    public void setWin_prize(String win_prize) {
        this.win_prize = win_prize;
    }
}
