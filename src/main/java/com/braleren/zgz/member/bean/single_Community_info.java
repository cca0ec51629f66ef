/*
 * Holds community details: name, phone, a propagate image, an is_open flag, remaining classes and
 * a propagate type, all strings, plus a nested single_video_info for the propagate video. is_open
 * and remaining_classes are strings, so callers compare text rather than numbers or booleans.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_Community_info extends BaseSerializableData {
    private String community_name;
    private String phone;
    private String propagate_image;
    private String is_open;
    private String remaining_classes;
    private String propagate_type;
    /**
     * The only field that is not a string; it stays null until set and prints through its own
     * toString inside single quotes.
     */
    private single_video_info propagate_video;

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPropagate_image() {
        return propagate_image;
    }

    public void setPropagate_image(String propagate_image) {
        this.propagate_image = propagate_image;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getRemaining_classes() {
        return remaining_classes;
    }

    public void setRemaining_classes(String remaining_classes) {
        this.remaining_classes = remaining_classes;
    }

    public String getPropagate_type() {
        return propagate_type;
    }

    public void setPropagate_type(String propagate_type) {
        this.propagate_type = propagate_type;
    }

    public single_video_info getPropagate_video() {
        return propagate_video;
    }

    public void setPropagate_video(single_video_info propagate_video) {
        this.propagate_video = propagate_video;
    }

    @Override
    public String toString() {
        return "single_Community_info{" +
                "community_name='" + community_name + '\'' +
                ", phone='" + phone + '\'' +
                ", propagate_image='" + propagate_image + '\'' +
                ", is_open='" + is_open + '\'' +
                ", remaining_classes='" + remaining_classes + '\'' +
                ", propagate_type='" + propagate_type + '\'' +
                ", propagate_video='" + propagate_video + '\'' +
                '}';
    }
}
