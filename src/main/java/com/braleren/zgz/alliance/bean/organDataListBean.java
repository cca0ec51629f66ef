/*
 * Describes one community row: its name, leader and phone, plus the three values coach_num,
 * sales_num and student_num. All of them are held as Strings behind plain getters and setters on a
 * BaseSerializableData base.
 */
package com.braleren.zgz.alliance.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class organDataListBean extends BaseSerializableData  {
    /**
     * Every field starts null, and nothing here checks or converts the values.
     */
    private String community_name;
    private String community_leader;
    private String community_phone;
    /**
     * The three *_num fields are Strings, not numbers, so any sum or sort needs parsing first;
     * compared as text, "10" comes before "9".
     */
    private String coach_num;
    private String sales_num;
    private String student_num;

    /**
     * Quotes every field, so a null field prints as 'null' and looks the same as the text null.
     */
    @Override
    public String toString() {
        return "organDataListBean{" +
                "community_name='" + community_name + '\'' +
                ", community_leader='" + community_leader + '\'' +
                ", community_phone='" + community_phone + '\'' +
                ", coach_num='" + coach_num + '\'' +
                ", sales_num='" + sales_num + '\'' +
                ", student_num='" + student_num + '\'' +
                '}';
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_leader() {
        return community_leader;
    }

    public void setCommunity_leader(String community_leader) {
        this.community_leader = community_leader;
    }

    public String getCommunity_phone() {
        return community_phone;
    }

    public void setCommunity_phone(String community_phone) {
        this.community_phone = community_phone;
    }

    public String getCoach_num() {
        return coach_num;
    }

    public void setCoach_num(String coach_num) {
        this.coach_num = coach_num;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getStudent_num() {
        return student_num;
    }

    public void setStudent_num(String student_num) {
        this.student_num = student_num;
    }
}
