/*
 * Serializable login-method settings. It holds a login type, a flag string, a verification code
 * and two timing values, codeMinute and codeSecond, stored separately. Every member is a String
 * with a plain getter and setter. Nothing here converts or checks values; that is left to callers.
 */
package com.braleren.zgz.base.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * 登录方式实体
 */
public class single_loginType_info extends BaseSerializableData {

    private String loginType;
    /**
     * A string, not a boolean; the code gives no allowed values.
     */
    private String loginIsOpenCode;
    /**
     * Stored as given and also included in toString output.
     */
    private String verificationCode;
    /**
     * Minutes and seconds are kept as separate strings, so callers combine and convert them to
     * numbers themselves.
     */
    private String codeMinute;
    private String codeSecond;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginIsOpenCode() {
        return loginIsOpenCode;
    }

    public void setLoginIsOpenCode(String loginIsOpenCode) {
        this.loginIsOpenCode = loginIsOpenCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getCodeMinute() {
        return codeMinute;
    }

    public void setCodeMinute(String codeMinute) {
        this.codeMinute = codeMinute;
    }

    public String getCodeSecond() {
        return codeSecond;
    }

    public void setCodeSecond(String codeSecond) {
        this.codeSecond = codeSecond;
    }

    @Override
    public String toString() {
        // Lists all five fields, each quoted, so unset values print as 'null'.
        return "single_loginType_info{" +
                "loginType='" + loginType + '\'' +
                ", loginIsOpenCode='" + loginIsOpenCode + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                ", codeMinute='" + codeMinute + '\'' +
                ", codeSecond='" + codeSecond + '\'' +
                '}';
    }
}
