/*
 * Holds the list of communities an alliance user can switch to, each entry carrying an id and a
 * display name as strings. The list stays null until it is set.
 */
package com.braleren.zgz.alliance.exchangecommunity.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * The communities an alliance user can switch to (alliance_community_community/getCommunityList).
 */
public class ListCommunityBean extends BaseSerializableData {

    /**
     * null when never set, so callers must check it before iterating.
     */
    private List<CommunityListBean> list;

    public List<CommunityListBean> getList() {
        return list;
    }

    public void setList(List<CommunityListBean> list) {
        this.list = list;
    }

    /**
     * One selectable community. It is static, so entries can be created without an outer
     * ListCommunityBean.
     */
    public static class CommunityListBean extends BaseSerializableData {

        /**
         * Kept as a String, so any id format is carried through without conversion.
         */
        private String community_id;
        private String community_name;

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }
    }
}
