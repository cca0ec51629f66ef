/*
 * Pairs a list of MemberFamilyTeamBean entries with the student id they belong to. The setter
 * stores the given ArrayList and the getter returns that same reference, so changes made through
 * either side are shared.
 */
package com.braleren.zgz.member.activity.invitefamily.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnMemberFamilyTeamBean extends BaseSerializableData {

    private ArrayList<MemberFamilyTeamBean> list;
    private String student_id;

    public ArrayList<MemberFamilyTeamBean> getList() {
        return list;
    }

    public void setList(ArrayList<MemberFamilyTeamBean> list) {
        this.list = list;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        // The list part comes from ArrayList's own toString, which prints each element through
        // MemberFamilyTeamBean.toString.
        return "ReturnMemberFamilyTeamBean{" +
                "list='" + list + '\'' +
                "student_id='" + student_id + '\'' +
                '}';
    }
}
