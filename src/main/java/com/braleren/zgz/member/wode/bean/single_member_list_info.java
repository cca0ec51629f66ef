/*
 * Holds one member-group row as memberAdater shows it: introducer name, group name, head image
 * address and member count. It also holds the login name passed on when the row is tapped.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_member_list_info extends BaseSerializableData {

    /**
     * introducerName :
     * regimentName :
     * regimentHeadimg :
     * memberCount :
     */

    private String introducerName;
    /**
     * Shown as the row title and, with a suffix, as the title of the member detail screen.
     */
    private String regimentName;
    /**
     * Loaded into a circle-cropped image; when the load fails, a placeholder drawable is shown
     * instead.
     */
    private String regimentHeadimg;
    /**
     * A string, which memberAdater sets as literal text on the count view.
     */
    private String memberCount;

    /**
     * Not listed in the sample shape above; sent to the detail screen as the "login_name" extra.
     */
    private String login_name;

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

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    @Override
    public String toString() {
        return "single_member_list_info{" +
                "introducerName='" + introducerName + '\'' +
                ", regimentName='" + regimentName + '\'' +
                ", regimentHeadimg='" + regimentHeadimg + '\'' +
                ", memberCount='" + memberCount + '\'' +
                ", login_name='" + login_name + '\'' +
                '}';
    }
}
