/*
 * Holds a single head image value as a string under the head_image key.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_image_info extends BaseSerializableData {


    /**
     * head_image :
     */

    private String head_image;

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }
}
