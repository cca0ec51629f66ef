/*
 * Carries an organization's business card as six string fields: the card itself, its page
 * background image, and the organization's introduction, logo, name and number. Each field has a
 * plain getter and setter. getBusinessCard_Interface fills an instance through fastjson when it
 * parses the server reply, so the setter names decide which JSON keys land in which field.
 * toString prints every field for logging.
 */
package com.braleren.zgz.organ.my_organ.organ_card.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class BusinessCardBean extends BaseSerializableData {
    /**
     * 名片
     */
    private String businessCard;

    /**
     * 名片页背景图片
     */
    private String businessCardBackground;

    /**
     * 机构简介
     */
    private String community_introduction;

    /**
     * 机构logo
     */
    private String community_logo;
    /**
     * 机构名称
     */
    private String community_name;

    /**
     * Lists all six fields, community_number included even though that field is declared below
     * this method; field order does not matter in Java, and a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "BusinessCardBean{" +
                "businessCard='" + businessCard + '\'' +
                ", businessCardBackground='" + businessCardBackground + '\'' +
                ", community_introduction='" + community_introduction + '\'' +
                ", community_logo='" + community_logo + '\'' +
                ", community_name='" + community_name + '\'' +
                ", community_number='" + community_number + '\'' +
                '}';
    }

    /**
     * 机构编号
     */
    private String community_number;

    /**
     * The accessors do no checking or copying, so any of the six values is null when the reply
     * left it out.
     */
    public String getBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(String businessCard) {
        this.businessCard = businessCard;
    }

    public String getBusinessCardBackground() {
        return businessCardBackground;
    }

    public void setBusinessCardBackground(String businessCardBackground) {
        this.businessCardBackground = businessCardBackground;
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

    public String getCommunity_number() {
        return community_number;
    }

    public void setCommunity_number(String community_number) {
        this.community_number = community_number;
    }
}
