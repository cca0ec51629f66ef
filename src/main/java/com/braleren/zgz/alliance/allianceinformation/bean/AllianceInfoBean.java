/*
 * Holds the alliance profile that getAllianceInfo_Interface parses, as plain strings plus a nested
 * video object and a list of images. That interface passes this type to fastjson as the type
 * argument of single_base_info, and fastjson fills it through the public setters, whose property
 * names (such as alliance_id) are the snake_case keys of the reply. Flags like is_open and
 * is_order are kept as strings rather than parsed to booleans or numbers. The nested ImageListBean
 * pairs an image id with its url.
 */
package com.braleren.zgz.alliance.allianceinformation.bean;

import com.renvora.plat.dataopt.BaseSerializableData;
import com.braleren.zgz.member.bean.single_video_info;

import java.util.List;

public class AllianceInfoBean extends BaseSerializableData {

    /**
     * Every field is a String except propagate_video and image_list, and each stays null when the
     * reply lacks its key, since the bean sets no defaults.
     */
    private String alliance_address;
    private String alliance_id;
    private String alliance_intro;
    private String alliance_logo;
    private String alliance_name;
    private String is_open;
    private String is_order;
    private String logo;
    private String member_role;
    private String propagate_image;
    /**
     * Nested object parsed from the reply's propagate_video value; its own toString is what
     * appears in this bean's toString.
     */
    private single_video_info propagate_video;
    /**
     * Separate from the img_id inside each ImageListBean; the two are parsed from different levels
     * of the reply.
     */
    private String img_id;
    private List<ImageListBean> image_list;

    public String getAlliance_id() {
        return alliance_id;
    }

    public void setAlliance_id(String alliance_id) {
        this.alliance_id = alliance_id;
    }

    public String getAlliance_intro() {
        return alliance_intro;
    }

    public void setAlliance_intro(String alliance_intro) {
        this.alliance_intro = alliance_intro;
    }

    public String getAlliance_address() {
        return alliance_address;
    }

    public void setAlliance_address(String alliance_address) {
        this.alliance_address = alliance_address;
    }

    public String getAlliance_logo() {
        return alliance_logo;
    }

    public void setAlliance_logo(String alliance_logo) {
        this.alliance_logo = alliance_logo;
    }

    public String getAlliance_name() {
        return alliance_name;
    }

    public void setAlliance_name(String alliance_name) {
        this.alliance_name = alliance_name;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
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
     * Debug text of the fields: a null field prints as null, propagate_video prints through its
     * own toString inside quotes, and image_list prints through List.toString, which calls each
     * ImageListBean.toString.
     */
    @Override
    public String toString() {
        return "AllianceInfoBean{" +
                "alliance_address='" + alliance_address + '\'' +
                ", alliance_id='" + alliance_id + '\'' +
                ", alliance_intro='" + alliance_intro + '\'' +
                ", alliance_logo='" + alliance_logo + '\'' +
                ", alliance_name='" + alliance_name + '\'' +
                ", is_open='" + is_open + '\'' +
                ", logo='" + logo + '\'' +
                ", member_role='" + member_role + '\'' +
                ", propagate_image='" + propagate_image + '\'' +
                ", propagate_video='" + propagate_video + '\'' +
                ", img_id='" + img_id + '\'' +
                ", image_list=" + image_list +
                '}';
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

    /**
     * Element type of image_list; it is static so fastjson can create it without an outer
     * AllianceInfoBean instance.
     */
    public static class ImageListBean extends BaseSerializableData {

        private String img_id;
        private String url;

        public String getImg_id() {
            return img_id;
        }

        @Override
        public String toString() {
            return "ImageListBean{" +
                    "img_id='" + img_id + '\'' +
                    ", url='" + url + '\'' +
                    '}';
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
