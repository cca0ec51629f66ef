/*
 * Serializable result of an app update check. It holds four strings: a download link, an update
 * type, a message and a need-update flag, each with a getter, a setter and toString. Every value,
 * including the flag, is text, so callers compare strings rather than test booleans or numbers.
 */
package com.braleren.zgz.base.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * app版本更新实体
 */
@SuppressWarnings("serial")
public class single_UpdateApp_info extends BaseSerializableData {

    /**
     *更新版本的下载链接
     */
    private String versionUrl;
    /**
     *更新版本的类型
     */
    private String updateType;
    /**
     *更新版本的描述信息
     */
    private String updateMsg;
    /**
     *是否需要更新
     */
    private String isUpdata ;

    /**
     * All accessors are plain pass-throughs with no validation or defaults.
     */
    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    /**
     * The accessor name follows the field spelling isUpdata, so renaming the field changes the
     * property name callers rely on.
     */
    public String getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(String isUpdata) {
        this.isUpdata = isUpdata;
    }

    @Override
    public String toString() {
        // Lists all four fields quoted, so a missing value shows as 'null'.
        return "single_UpdateApp_info{" +
                "versionUrl='" + versionUrl + '\'' +
                ", updateType='" + updateType + '\'' +
                ", updateMsg='" + updateMsg + '\'' +
                ", isUpdata='" + isUpdata + '\'' +
                '}';
    }
}
