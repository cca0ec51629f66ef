/*
 * Saves an alliance through a request object. The caller fills the public fields and starts the
 * request. PacketData copies those fields, with a fixed ctlname and method, into the outgoing
 * payload. When the reply arrives, ParsReturnData turns the JSON into a single_base_info<String>
 * and hands it on in dataMessage.
 */
package com.braleren.zgz.alliance.adapter;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class SaveAllianceAdapter extends JngsJsonBase {
    public String login_name;
    public String itemInfo;
    public String alliance_name;
    public String alliance_introduction;
    public String alliance_address;
    public String alliance_phone;
    public String url;

    public SaveAllianceAdapter() {
        // Every request goes to the base URL, and the ctlname and method values in the payload
        // pick the server action.
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean runResult = false;
        dataMessage = new Message();
        // With no reply object, the method returns false and dataMessage keeps the Message
        // defaults: arg1 0 and a null obj.
        if (outJsonObject != null) {
            try {
                single_base_info savesinglebaseinfo = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<String>>() {
                        });
                runResult = true;
                // arg1 0 marks a parsed reply carried in obj. arg1 1 marks a parse failure, with
                // the raw received string put in obj.
                dataMessage.arg1 = 0;
                dataMessage.obj = savesinglebaseinfo;
                runResult = true;
            } catch (Exception pe) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, pe.getMessage());
            }
        }
        return runResult;
    }


    @Override
    public void PacketData() {
        try {
            // The field values are put as they stand, so any field left null is sent as null.
            optData.put("ctlname", "alliance_alliance_allianceedit");
            optData.put("method", "saveAlliance");
            optData.put("login_name", login_name);
            optData.put("itemInfo", itemInfo);
            optData.put("alliance_name", alliance_name);
            optData.put("alliance_introduction", alliance_introduction);
            optData.put("alliance_address", alliance_address);
            optData.put("alliance_phone", alliance_phone);
            optData.put("url", url);
        } catch (JSONException pe) {
            Log.e(LogTAG, pe.getMessage());
        }
    }
}
