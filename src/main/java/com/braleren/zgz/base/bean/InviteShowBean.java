/*
 * Serializable holder for one string flag with a getter, a setter and toString.
 */
package com.braleren.zgz.base.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/***
 * 是否显示家庭成员标识
 */
@SuppressWarnings("serial")
public class InviteShowBean extends BaseSerializableData {

    /**
     * Kept as a String; the code defines no set of allowed values.
     */
    private String memberoffamily_show;


    public String getMemberoffamily_show() {
        return memberoffamily_show;
    }

    public void setMemberoffamily_show(String memberoffamily_show) {
        this.memberoffamily_show = memberoffamily_show;
    }

    @Override
    public String toString() {
        // The value is wrapped in single quotes, so a missing value prints as 'null'.
        return "InviteShowBean{" +
                "memberoffamily_show='" + memberoffamily_show + '\'' +
                '}';
    }
}
