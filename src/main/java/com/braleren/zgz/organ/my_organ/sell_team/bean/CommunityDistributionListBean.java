/*
 * Holds a sales team distribution reply: totals of coaches, of salespeople and of all distribution
 * members, a page_count, and one page of members as ListBean items. SellTeamActivity reads only
 * the three totals; countDistribution goes into the title and the other two into the coach and
 * sales tab labels. The counts are ints, so a key missing from the reply leaves them at 0 rather
 * than null.
 */
package com.braleren.zgz.organ.my_organ.sell_team.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class CommunityDistributionListBean extends BaseSerializableData {

    private int countCoach;
    private int countDistribution;
    private int countSalesperson;
    private int page_count;
    /**
     * Null until set; toString then prints null, and otherwise prints the list's own text built
     * from each ListBean.toString.
     */
    private List<ListBean> list;

    /**
     * SellTeamActivity logs this output after a successful reply.
     */
    @Override
    public String toString() {
        return "CommunityDistributionListBean{" +
                "countCoach=" + countCoach +
                ", countDistribution=" + countDistribution +
                ", countSalesperson=" + countSalesperson +
                ", page_count=" + page_count +
                ", list=" + list +
                '}';
    }

    public int getCountCoach() {
        return countCoach;
    }

    public void setCountCoach(int countCoach) {
        this.countCoach = countCoach;
    }

    public int getCountDistribution() {
        return countDistribution;
    }

    public void setCountDistribution(int countDistribution) {
        this.countDistribution = countDistribution;
    }

    public int getCountSalesperson() {
        return countSalesperson;
    }

    public void setCountSalesperson(int countSalesperson) {
        this.countSalesperson = countSalesperson;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so an instance can be created without an outer object, as the JSON parser does for
     * each list entry; like the outer class it extends BaseSerializableData.
     */
    public static class ListBean extends BaseSerializableData {

        private String head_image;
        private String login_name;
        /**
         * member_num and team_num are ints that default to 0, while the three strings stay null
         * when absent.
         */
        private int member_num;
        private String name;
        private int team_num;

        @Override
        public String toString() {
            return "ListBean{" +
                    "head_image='" + head_image + '\'' +
                    ", login_name='" + login_name + '\'' +
                    ", member_num=" + member_num +
                    ", name='" + name + '\'' +
                    ", team_num=" + team_num +
                    '}';
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public int getMember_num() {
            return member_num;
        }

        public void setMember_num(int member_num) {
            this.member_num = member_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTeam_num() {
            return team_num;
        }

        public void setTeam_num(int team_num) {
            this.team_num = team_num;
        }
    }
}
