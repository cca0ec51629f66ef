/*
 * Builds the request for one alliance's profile and parses the reply into a single_base_info
 * wrapping AllianceInfoBean. PacketData writes the controller, the method and the public
 * login_name and alliance_number fields into optData, so both fields must be set before it runs;
 * ParsReturnData reports the outcome through dataMessage.
 */
package com.braleren.zgz.alliance.allianceinformation.infromation_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.alliance.allianceinformation.bean.AllianceInfoBean;
import com.braleren.zgz.base.bean.single_base_info;

public class getAllianceInfo_Interface extends JngsJsonBase {

    public String login_name;
    public String alliance_number;
    public getAllianceInfo_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        // A fresh Message for each parse: arg1 0 with the parsed object in obj on success, arg1 1
        // with the raw recvString in obj on failure.
        dataMessage = new Message();
        if (this.outJsonObject != null) {
            try {

                // Re-serialised to text so that the anonymous TypeReference can keep
                // AllianceInfoBean as the generic argument at runtime.
                String rowsDatas = this.outJsonObject.toJSONString();
                //解析json数据
                single_base_info base_info = JSON.parseObject(rowsDatas, new TypeReference<single_base_info<AllianceInfoBean>>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = base_info;
            } catch (Exception e) {
                this.dataMessage.arg1 = 1;
                this.dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "alliance_alliance_allianceinformation");
            optData.put("method", "getAllianceInfo");
            optData.put("login_name", login_name);
            optData.put("alliance_number", alliance_number);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
