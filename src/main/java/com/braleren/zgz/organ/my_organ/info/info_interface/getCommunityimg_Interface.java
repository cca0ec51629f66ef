/*
 * Packs and parses the getCommunityimg call, sending login_name, img_id and url, the same id and
 * url pair an ImageListBean holds. The fields must be set before PacketData runs, because it
 * copies their values at that moment. ParsReturnData reads the reply as a single_base_info of
 * ListSendlessonBean and reports through dataMessage. It gives arg1 0 and the wrapper on success,
 * arg1 1 and the raw text if parsing throws, and false with an empty Message when there is no JSON
 * reply.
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

public class getCommunityimg_Interface extends JngsJsonBase {
    public String login_name;
    public String img_id;
    public String url;

    public getCommunityimg_Interface (){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if(outJsonObject != null){
            try {
                // Any parse exception, including a mismatch in the data part, goes to the catch
                // below rather than out of this method.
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
            optData.put("method","getCommunityimg");
            optData.put("login_name",login_name);
            optData.put("img_id",img_id);
            optData.put("url",url);


        } catch (JSONException err) {
            // Only logged, so a partly filled optData can still be sent.
            Log.e(LogTAG, err.getMessage());
        }
    }
}
