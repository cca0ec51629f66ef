/*
 * Wraps one single_shareruleInfo_info object as serializable data; shareruleInfo is null until
 * set, and toString delegates to its own toString.
 */
package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class singe_fx_info extends BaseSerializableData {
    private single_shareruleInfo_info shareruleInfo;

    public single_shareruleInfo_info getShareruleInfo() {
        return shareruleInfo;
    }

    public void setShareruleInfo(single_shareruleInfo_info shareruleInfo) {
        this.shareruleInfo = shareruleInfo;
    }

    @Override
    public String toString() {
        return "singe_fx_info{" +
                "shareruleInfo=" + shareruleInfo +
                '}';
    }
}
