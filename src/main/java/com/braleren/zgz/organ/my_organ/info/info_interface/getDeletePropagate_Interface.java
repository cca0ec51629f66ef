/*
 * Sends the deletePropagate method of the community controller, with login_name as its only
 * argument, so no image or video id goes with the request. ParsReturnData parses the reply into a
 * single_base_info of ListSendlessonBean. Success leaves arg1 0 and the wrapper in dataMessage, a
 * parse failure leaves arg1 1 and the raw recvString, and a missing JSON reply returns false with
 * a new, empty Message.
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
import com.braleren.zgz.organ.lessons.bean.ListSendlessonBean;

public class getDeletePropagate_Interface extends JngsJsonBase {
    public String login_name;

    public getDeletePropagate_Interface (){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if(outJsonObject != null){
            try {
                // Any parse exception, whatever its cause, ends in the catch below and is never
                // thrown to the caller.
                single_base_info<ListSendlessonBean> sqp = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<ListSendlessonBean>>() {});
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
            optData.put("method","deletePropagate");
            // login_name alone selects what the server acts on, so it must be set before
            // PacketData copies it.
            optData.put("login_name",login_name);



        } catch (JSONException err) {
            Log.e(LogTAG, err.getMessage());
        }
    }
}
