/*
 * Carries six salesperson figures, split into today's values and running totals for community
 * income, total income and community count. Every figure is a String, so formatting and any
 * arithmetic are left to the code that reads them. The getters and setters pass values through
 * with no validation. A field that is never set stays null and appears as null in toString.
 */
package com.braleren.zgz.alliance.allianceincome.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * Extends BaseSerializableData, so instances can be handed around in the same way as the other
 * beans in this package.
 */
public class SalespersonBean extends BaseSerializableData {

    /**
     * Both income pairs split the same way, today's value first and the running total second.
     */
    private String todayCommunityIncome;//今日社群收益
    private String cumulativeCommunityIncome;//累计社群收益
    private String todayIncome;//今日总收益
    private String accumulatedIncome;//累计总收益
    /**
     * The counts are strings like the incomes, so they need parsing before they can be compared or
     * added.
     */
    private String todayCommunityCount;//今日社群个数
    private String communityCount;//累计社群总数

    @Override
    public String toString() {
        // Builds the text from every field, and any field still null shows as the word null.
        return "SalespersonCountBean{" +
                "todayCommunityIncome='" + todayCommunityIncome + '\'' +
                "cumulativeCommunityIncome='" + cumulativeCommunityIncome + '\'' +
                "todayIncome='" + todayIncome + '\'' +
                ", accumulatedIncome='" + accumulatedIncome + '\'' +
                ", todayCommunityCount='" + todayCommunityCount + '\'' +
                ", communityCount='" + communityCount + '\'' +
                '}';
    }

    public String getTodayCommunityIncome() {
        return todayCommunityIncome;
    }

    public void setTodayCommunityIncome(String todayCommunityIncome) {
        this.todayCommunityIncome = todayCommunityIncome;
    }

    public String getCumulativeCommunityIncome() {
        return cumulativeCommunityIncome;
    }

    public void setCumulativeCommunityIncome(String cumulativeCommunityIncome) {
        this.cumulativeCommunityIncome = cumulativeCommunityIncome;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public void setAccumulatedIncome(String accumulatedIncome) {
        this.accumulatedIncome = accumulatedIncome;
    }

    public String getTodayCommunityCount() {
        return todayCommunityCount;
    }

    public void setTodayCommunityCount(String todayCommunityCount) {
        this.todayCommunityCount = todayCommunityCount;
    }

    public String getCommunityCount() {
        return communityCount;
    }

    public void setCommunityCount(String communityCount) {
        this.communityCount = communityCount;
    }
}
