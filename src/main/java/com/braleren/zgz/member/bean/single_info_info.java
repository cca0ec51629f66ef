/*
 * Carries one liker's display data as two strings set and read through plain accessors; nothing is
 * validated, so a missing name or head_image stays null.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One member who liked a dynamic: name and head image.
 */
public class single_info_info extends BaseSerializableData {
    private String name;
    private String head_image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }
}
