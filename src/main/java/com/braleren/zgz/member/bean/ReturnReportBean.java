/*
 * Wraps a list of ReportBean entries under the name phrase_list as one serializable object;
 * toString prints that list inside single quotes.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class ReturnReportBean extends BaseSerializableData {
    private ArrayList<ReportBean> phrase_list;

    public ArrayList<ReportBean> getPhrase_list() {
        return phrase_list;
    }

    public void setPhrase_list(ArrayList<ReportBean> phrase_list) {
        this.phrase_list = phrase_list;
    }

    @Override
    public String toString() {
        return "ReturnReportBean" +
                "{phrase_list='" + phrase_list + '\'' +
                '}';
    }
}
