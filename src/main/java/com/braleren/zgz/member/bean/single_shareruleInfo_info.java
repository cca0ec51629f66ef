/*
 * Holds share settings: a rule name, optional custom text, an optional custom icon address and the
 * page link to share. Accessors only store and return; the fallback to default text or the default
 * logo that the field comments describe is not done here, so whoever builds the share must check
 * for null or empty values.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_shareruleInfo_info extends BaseSerializableData {

    private String sharerule_name;//分享规则名自定义编辑
    private String defaultword;//分享的自定义内容 若存在则使用 反之使用默认的
    private String defaulticon;//分享的自定义图标地址 若存在则使用该图标 反之 使用默认logo 作为分享图标地址
    /**
     * Stored as given, with no URL checking or encoding.
     */
    private String share_url;//分享的url连接地址 跳转对应的h5

    public String getSharerule_name() {
        return sharerule_name;
    }

    public void setSharerule_name(String sharerule_name) {
        this.sharerule_name = sharerule_name;
    }

    public String getDefaultword() {
        return defaultword;
    }

    public void setDefaultword(String defaultword) {
        this.defaultword = defaultword;
    }

    public String getDefaulticon() {
        return defaulticon;
    }

    public void setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public String toString() {
        return "single_shareruleInfo_info{" +
                "sharerule_name='" + sharerule_name + '\'' +
                ", defaultword='" + defaultword + '\'' +
                ", defaulticon='" + defaulticon + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
