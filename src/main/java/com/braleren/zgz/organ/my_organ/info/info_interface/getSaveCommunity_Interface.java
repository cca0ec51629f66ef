/*
 * Sends the saveCommunity method with the community's editable details: name, introduction,
 * address, phone, the is_open flag, a url, itemInfo and the caller's login_name. The public fields
 * are copied into optData only when PacketData runs, so all of them must be set before then, and
 * any left unset goes out as null. Unlike the other community requests, the reply's data part is
 * parsed as a String inside single_base_info. The outcome sits in dataMessage: arg1 0 with the
 * wrapper, or arg1 1 with the raw reply if parsing throws.
 */
package com.braleren.zgz.organ.my_organ.info.info_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class getSaveCommunity_Interface extends JngsJsonBase {
    public String login_name;
    public String itemInfo;
    public String community_name;
    public String community_introduction;
    public String community_address;
    public String phone;
    public String is_open;
    public String url;

    public getSaveCommunity_Interface (){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if(outJsonObject != null){
            try {
                // The data part is typed as String here, not as a bean.
                single_base_info<String> sqp = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<String>>() {});
                dataMessage.arg1 = 0;
                dataMessage.obj = sqp;
                return true;
            }catch (Exception err){
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, err.getMessage());
            }
        }
        return false;
    }

    @Override
    public void PacketData() {
        try {

            optData.put("ctlname","train_community_community");
            optData.put("method","saveCommunity");
            optData.put("login_name",login_name);
            // itemInfo is passed through as one string that this class neither builds nor checks.
            optData.put("itemInfo",itemInfo);
            optData.put("community_name",community_name);
            optData.put("community_introduction",community_introduction);
            optData.put("community_address",community_address);
            optData.put("phone",phone);
            optData.put("is_open",is_open);
            optData.put("url",url);


        } catch (JSONException err) {
            // A failed put is only logged, leaving the keys added before it in optData.
            Log.e(LogTAG, err.getMessage());
        }
    }
}
