/*
 * Holds the profile data for the personal home page as thirteen string fields, each reached
 * through a plain getter and setter that store or return the reference unchanged, with no parsing,
 * defaulting or checks. Values that read as counts or balances, such as win_prize, times and
 * myIncome, stay strings, so callers must parse them and handle null or non-numeric text
 * themselves. toString prints every field as name='value', and an unset field shows as null.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/*
*我的主页个人信息
*
* */
public class single_Myinfo_info extends BaseSerializableData {


    /**
     * Java serialization compares this number with the one stored alongside serialized data and
     * refuses to load on a mismatch, so it must stay the same as long as older stored instances
     * still need reading.
     */
    private static final long serialVersionUID = 1L;
    private String logo;//机构logo
    private String community_name;//社区名称
    private String brief;//简短
    private String head_image;//头像图片
    private String nickname;//昵称
    private String idcard;//成员身份
    /**
     * This count is kept as text, as are times and myIncome below, and no conversion happens in
     * this class, so any caller doing arithmetic must first parse it and cope with null or
     * non-numeric values.
     */
    private String win_prize;//获取大奖次数
    private String times;//可参挑战次数
    private String memberoffamily_show;//成员身份是否显示
    /**
     * The same flag, under the same name, is also carried on its own by
     * single_homeInitialization_info.
     */
    private String initializationState; //欢迎页是否初始化引导教程  1未初始化 基他状态已初始化
    private String bounty_activity;//悬赏活动
    private String myIncome;//铜钱余额
    private String alliance_name;//盟主名称

    public String getLogo () {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }
    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getWin_prize() {
        return win_prize;
    }

    public void setWin_prize(String win_prize) {
        this.win_prize = win_prize;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setAlliance_name(String alliance_name) {
        this.alliance_name = alliance_name;
    }

    public String getMemberoffamily_show() {
        return memberoffamily_show;
    }

    public void setMemberoffamily_show(String memberoffamily_show) {
        this.memberoffamily_show = memberoffamily_show;
    }

    public String getInitializationState() {
        return initializationState;
    }

    public void setInitializationState(String initializationState) {
        this.initializationState = initializationState;
    }

    public String getBounty_activity() {
        return bounty_activity;
    }

    public void setBounty_activity(String bounty_activity) {
        this.bounty_activity = bounty_activity;
    }

    public void setMyIncome(String myIncome) {
        this.myIncome = myIncome;
    }

    public String getMyIncome() {
        return myIncome;
    }

    public String getAlliance_name() {
        return alliance_name;
    }

    @Override
    public String toString() {
        // Builds a debug string that lists all thirteen instance fields in declaration order, each
        // quoted; the static serialVersionUID is not part of it.
        return "single_Myinfo_info{" +
                "logo='" + logo + '\'' +
                ", community_name='" + community_name + '\'' +
                ", brief='" + brief + '\'' +
                ", head_image='" + head_image + '\'' +
                ", nickname='" + nickname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", win_prize='" + win_prize + '\'' +
                ", times='" + times + '\'' +
                ", memberoffamily_show='" + memberoffamily_show + '\'' +
                ", initializationState='" + initializationState + '\'' +
                ", bounty_activity='" + bounty_activity + '\'' +
                ", myIncome='" + myIncome + '\'' +
                ", alliance_name='" + alliance_name + '\'' +
                '}';
    }
}
