/*
 * Wraps the list of SelectChildBean entries as one serializable object; the list is null until
 * set, and toString prints it inside single quotes.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnSelectChildBean extends BaseSerializableData {
    private ArrayList<SelectChildBean> list;

    public ArrayList<SelectChildBean> getList() {
        return list;
    }

    public void setList(ArrayList<SelectChildBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ReturnSelectChildBean{" +
                "list='" + list + '\'' +
                '}';
    }
}
