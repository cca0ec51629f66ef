/*
 * Request object for getAllianceInfo on alliance_alliance_allianceinformation. It sends
 * community_no, login_name and the shared student_id, and parses the reply as a single_base_info
 * of AllianceCommunityInfoBean. Success sets arg1 0 with the parsed object in obj and returns
 * true; a parse failure sets arg1 1 with the raw received text and returns false.
 */
package com.braleren.zgz.alliance.adapter;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.alliance.bean.AllianceCommunityInfoBean;
import com.braleren.zgz.base.bean.single_base_info;

public class AllianceInfoAdapter extends JngsJsonBase {
    /**
     * The caller must set these before PacketData runs.
     */
    public String community_no;
    public String login_name;

    public AllianceInfoAdapter()
    {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean ret = false;
        dataMessage = new Message();
        if(outJsonObject != null )
        {
            try
            {
                single_base_info<AllianceCommunityInfoBean> single_info = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<AllianceCommunityInfoBean>>() {
                });
                ret = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = single_info;
                ret = true;
            }catch (Exception ex)
            {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, ex.getMessage());
            }
        }
        return ret;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "alliance_alliance_allianceinformation");
            optData.put("method", "getAllianceInfo");
            optData.put("login_name", login_name);
            // student_id is read from GlobalData when the request is packed, so it must already be
            // stored under that key as a String.
            optData.put("student_id", (String) GlobalData.getSharedData("student_id"));
            optData.put("community_no", community_no);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

}
