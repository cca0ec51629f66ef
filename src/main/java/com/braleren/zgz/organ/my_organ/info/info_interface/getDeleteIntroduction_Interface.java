/*
 * Sends the deleteIntroduction method of the community controller for one image, named only by
 * img_id. ParsReturnData parses the reply into a single_base_info of ListSendlessonBean. Success
 * leaves arg1 0 and the wrapper in dataMessage, a parse failure leaves arg1 1 and recvString, and
 * a missing JSON reply returns false with an empty Message.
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

public class getDeleteIntroduction_Interface extends JngsJsonBase {
    public String img_id;

    public getDeleteIntroduction_Interface (){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if(outJsonObject != null){
            try {
                // The reply is read with the same wrapper type the other community requests use,
                // and the caller checks the outcome.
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
            optData.put("method","deleteIntroduction");
            // img_id is the only argument, so it must be set before packing, or the key is sent
            // with a null value.
            optData.put("img_id",img_id);

        } catch (JSONException err) {
            Log.e(LogTAG, err.getMessage());
        }
    }
}
