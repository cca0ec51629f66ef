/*
 * Holds a single image string parsed from a server reply, with a toString that prints it as
 * ImageBean{image='...'}.
 */
package com.braleren.zgz.member.activity.rutuan.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class ImageBean extends BaseSerializableData {

    private String image;

    @Override
    public String toString() {
        return "ImageBean{" +
                "image='" + image + '\'' +
                '}';
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
