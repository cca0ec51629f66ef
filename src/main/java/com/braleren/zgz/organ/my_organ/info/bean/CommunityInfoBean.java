/*
 * Holds one community's details as returned by the getCommunityInfo request, where fastjson fills
 * it through the setters and hands it on inside a single_base_info wrapper. Every value is a
 * String except propagate_video, a nested object, and image_list, a list of ImageListBean entries
 * that each pair an image id with its url. Getters and setters are plain field access with no
 * checks, so any value may be null when the reply omits that key.
 */
package com.braleren.zgz.organ.my_organ.info.bean;

import com.renvora.plat.dataopt.BaseSerializableData;
import com.braleren.zgz.member.bean.single_video_info;

import java.util.List;

public class CommunityInfoBean extends BaseSerializableData {

    private String community_address;
    private String community_id;
    private String community_introduction;
    private String community_logo;
    private String community_name;
    /**
     * is_open and is_order are flags kept as strings, and the save request sends is_open back to
     * the server as a string too.
     */
    private String is_open;
    private String is_order;
    private String logo;
    private String member_role;
    private String phone;
    private String propagate_image;
    /**
     * Filled from a nested JSON object in the reply, not from a plain string.
     */
    private single_video_info propagate_video;
    /**
     * Top-level image id, separate from the img_id that each ImageListBean in image_list carries.
     */
    private String img_id;
    private List<ImageListBean> image_list;

    /**
     * Prints every field, with null values shown as null, while propagate_video and image_list go
     * through their own toString methods.
     */
    @Override
    public String toString() {
        return "CommunityInfoBean{" +
                "community_address='" + community_address + '\'' +
                ", community_id='" + community_id + '\'' +
                ", community_introduction='" + community_introduction + '\'' +
                ", community_logo='" + community_logo + '\'' +
                ", community_name='" + community_name + '\'' +
                ", is_open='" + is_open + '\'' +
                ", is_order='" + is_order + '\'' +
                ", logo='" + logo + '\'' +
                ", member_role='" + member_role + '\'' +
                ", phone='" + phone + '\'' +
                ", propagate_image='" + propagate_image + '\'' +
                ", propagate_video='" + propagate_video + '\'' +
                ", img_id='" + img_id + '\'' +
                ", image_list=" + image_list +
                '}';
    }

    /**
     * fastjson matches these getter and setter names to the reply's JSON keys, so renaming one
     * changes which key fills the field.
     */
    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getCommunity_address() {
        return community_address;
    }

    public void setCommunity_address(String community_address) {
        this.community_address = community_address;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_introduction() {
        return community_introduction;
    }

    public void setCommunity_introduction(String community_introduction) {
        this.community_introduction = community_introduction;
    }

    public String getCommunity_logo() {
        return community_logo;
    }

    public void setCommunity_logo(String community_logo) {
        this.community_logo = community_logo;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMember_role() {
        return member_role;
    }

    public void setMember_role(String member_role) {
        this.member_role = member_role;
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

    public single_video_info getPropagate_video() {
        return propagate_video;
    }

    public void setPropagate_video(single_video_info propagate_video) {
        this.propagate_video = propagate_video;
    }

    /**
     * Returns the list itself rather than a copy, so any change a caller makes to it shows up in
     * this bean.
     */
    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

    /**
     * One image of the community: an id paired with its url, the same two values the
     * getCommunityimg request sends.
     */
    public static class ImageListBean extends BaseSerializableData {

        private String img_id;
        private String url;

        /**
         * Builds the text that each entry shows when the outer toString prints image_list.
         */
        @Override
        public String toString() {
            return "ImageListBean{" +
                    "img_id='" + img_id + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        public String getImg_id() {
            return img_id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
