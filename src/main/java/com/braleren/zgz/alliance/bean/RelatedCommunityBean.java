/*
 * Plain getter and setter pairs over six String fields for one related community. Extending
 * BaseSerializableData makes an instance Serializable and lets toJsonObject turn it into a JSON
 * object keyed by the property names below.
 */
package com.braleren.zgz.alliance.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One community related to the alliance; login_name opens its card.
 */
public class RelatedCommunityBean extends BaseSerializableData {

    /**
     * All six fields are Strings, so whatever the reply carries for them, the phone included, is
     * kept as text. A field the reply leaves out stays null.
     */
    private String community_name;
    private String community_type;
    private String leader;
    private String origin;
    private String phone;
    private String login_name;

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_type() {
        return community_type;
    }

    public void setCommunity_type(String community_type) {
        this.community_type = community_type;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }
}
