/*
 * Holds one page of team members as an int page count plus a list of entries, each a nickname and
 * a head image string. The two classes only store values. Their toString methods nest, so printing
 * a page prints every member, e.g. LeaguerInfoBean{page_count=2,
 * member_list=[MemberListBean{nickname='a', head_img='b'}]}.
 */
package com.braleren.zgz.organ.my_organ.sell_team.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * One page of a person's team members (distribution_member/getLeaguerInfo).
 */
public class LeaguerInfoBean extends BaseSerializableData {

    private int page_count;
    /**
     * Stays null, not an empty list, when nothing sets it, so readers must check before iterating;
     * page_count likewise stays 0.
     */
    private List<MemberListBean> member_list;

    @Override
    public String toString() {
        return "LeaguerInfoBean{" +
                "page_count=" + page_count +
                ", member_list=" + member_list +
                '}';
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
     * Static so an entry can be built without an enclosing LeaguerInfoBean.
     */
    public static class MemberListBean extends BaseSerializableData {

        private String nickname;
        private String head_img;

        @Override
        public String toString() {
            return "MemberListBean{" +
                    "nickname='" + nickname + '\'' +
                    ", head_img='" + head_img + '\'' +
                    '}';
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }
    }
}
