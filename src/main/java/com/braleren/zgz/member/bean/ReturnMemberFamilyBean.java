/*
 * Wraps the list of MemberFamilyBean entries as one serializable object; the list is null until
 * set, and toString prints it inside single quotes.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnMemberFamilyBean extends BaseSerializableData {
    private ArrayList<MemberFamilyBean> list;

    public ArrayList<MemberFamilyBean> getList() {
        return list;
    }

    public void setList(ArrayList<MemberFamilyBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ReturnMemberFamilyBean" +
                "{list='" + list + '\'' +
                '}';
    }
}
