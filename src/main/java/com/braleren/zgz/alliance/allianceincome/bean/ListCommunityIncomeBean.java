/*
 * Holds one page of community income rows together with a page count, both reached through plain
 * getters and setters. Each nested row carries a community name, a team number and a team money
 * value, all kept as strings, so no numeric parsing or checking happens here. Both classes extend
 * BaseSerializableData and override toString to print every field, and the list prints through
 * each row's own toString.
 */
package com.braleren.zgz.alliance.allianceincome.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class ListCommunityIncomeBean extends BaseSerializableData {

    /**
     * Number of pages reported alongside this page; it defaults to 0 when never set.
     */
    private int page_count;
    /**
     * Stays null until setList is called; nothing here creates an empty list.
     */
    private List<CommunityListIncomeBean> list;

    @Override
    public String toString() {
        return "ListCommunityIncomeBean{" +
                "page_count=" + page_count +
                ", list=" + list +
                '}';
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<CommunityListIncomeBean> getList() {
        return list;
    }

    public void setList(List<CommunityListIncomeBean> list) {
        this.list = list;
    }

    /**
     * One income row; its counts and amounts are strings, so callers must parse them before any
     * arithmetic.
     */
    public static class CommunityListIncomeBean extends BaseSerializableData {

        private String community_name;
        private String team_number;
        private String team_money;

        @Override
        public String toString() {
            return "CommunityListIncomeBean{" +
                    "community_name='" + community_name + '\'' +
                    ", team_number='" + team_number + '\'' +
                    ", team_money='" + team_money + '\'' +
                    '}';
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getTeam_number() {
            return team_number;
        }

        public void setTeam_number(String team_number) {
            this.team_number = team_number;
        }

        public String getTeam_money() {
            return team_money;
        }

        public void setTeam_money(String team_money) {
            this.team_money = team_money;
        }
    }
}
