/*
 * Holds one page of feed posts together with the total page count, which arrives as a string.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.ArrayList;

public class single_jigou_info extends BaseSerializableData {

    /**
     * Both fields are public, so direct access and the accessors read and write the same values;
     * nothing keeps dynamicPages in step with the list.
     */
    public String dynamicPages; //  总页数
    public ArrayList<single_dynamicInfo_info> dynamicInfo;  //  动态信息

    public String getDynamicPages() {
        return dynamicPages;
    }

    public void setDynamicPages(String dynamicPages) {
        this.dynamicPages = dynamicPages;
    }

    public ArrayList<single_dynamicInfo_info> getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(ArrayList<single_dynamicInfo_info> dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    @Override
    public String toString() {
        return "single_jigou_info{" +
                "dynamicPages='" + dynamicPages + '\'' +
                ", dynamicInfo=" + dynamicInfo +
                '}';
    }
}
