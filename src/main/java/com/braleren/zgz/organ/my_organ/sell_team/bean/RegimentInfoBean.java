/*
 * Holds one page of a member list: all_number as an overall total, page_count, and member_list of
 * MemberListBean entries. Each entry names a regiment, its head image, its introducer, its member
 * count and a login name. Every field has a plain getter and setter, and toString renders the
 * whole page, nested entries included, for logging.
 */
package com.braleren.zgz.organ.my_organ.sell_team.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class RegimentInfoBean extends BaseSerializableData {

    /**
     * Int fields default to 0 when never set, and member_list stays null.
     */
    private int all_number;
    private int page_count;
    private List<MemberListBean> member_list;

    /**
     * member_list prints through each MemberListBean.toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "RegimentInfoBean{" +
                "all_number=" + all_number +
                ", page_count=" + page_count +
                ", member_list=" + member_list +
                '}';
    }

    public int getAll_number() {
        return all_number;
    }

    public void setAll_number(int all_number) {
        this.all_number = all_number;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<MemberListBean> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<MemberListBean> member_list) {
        this.member_list = member_list;
    }

    /**
     * Static, so instances need no outer object; unlike CommunityDistributionListBean.ListBean it
     * has no base class.
     */
    public static class MemberListBean {

        private String introducerName;
        private String regimentName;
        private String regimentHeadimg;
        /**
         * memberCount is the only numeric field of an entry; the four strings may each be null.
         */
        private int memberCount;
        private String login_name;

        @Override
        public String toString() {
            return "MemberListBean{" +
                    "introducerName='" + introducerName + '\'' +
                    ", regimentName='" + regimentName + '\'' +
                    ", regimentHeadimg='" + regimentHeadimg + '\'' +
                    ", memberCount=" + memberCount +
                    ", login_name='" + login_name + '\'' +
                    '}';
        }

        public String getIntroducerName() {
            return introducerName;
        }

        public void setIntroducerName(String introducerName) {
            this.introducerName = introducerName;
        }

        public String getRegimentName() {
            return regimentName;
        }

        public void setRegimentName(String regimentName) {
            this.regimentName = regimentName;
        }

        public String getRegimentHeadimg() {
            return regimentHeadimg;
        }

        public void setRegimentHeadimg(String regimentHeadimg) {
            this.regimentHeadimg = regimentHeadimg;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }
    }
}
