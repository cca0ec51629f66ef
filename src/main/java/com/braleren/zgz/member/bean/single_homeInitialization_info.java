/*
 * Wraps only the welcome-guide initialization flag, the same field single_Myinfo_info carries,
 * with a plain getter and setter and a one-field toString.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_homeInitialization_info extends BaseSerializableData {

    private String initializationState; //欢迎页是否初始化引导教程  1未初始化 基他状态已初始化

    public String getInitializationState() {
        return initializationState;
    }

    public void setInitializationState(String initializationState) {
        this.initializationState = initializationState;
    }

    @Override
    public String toString() {
        return "single_homeInitialization_info{" +
                "initializationState='" + initializationState + '\'' +
                '}';
    }
}
