/*
 * Builds and parses the getCommunityInfo call of the train_community_community controller. Callers
 * set login_name and community_no, and PacketData copies them, together with a stored student_id,
 * into optData. ParsReturnData turns outJsonObject into a single_base_info holding a
 * CommunityInfoBean. The result is left in dataMessage: arg1 is 0 with the parsed wrapper on
 * success, or 1 with the raw recvString if parsing throws.
 */
package com.braleren.zgz.organ.my_organ.info.info_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.my_organ.info.bean.CommunityInfoBean;

public class getCommunityInfo_Interface extends JngsJsonBase {
    public String login_name;
    public String community_no;

    public getCommunityInfo_Interface (){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        // A fresh Message is made on each call; if outJsonObject is null, it keeps arg1 at 0 and
        // obj null while false is returned.
        dataMessage = new Message();
        if(outJsonObject != null){
            try {
                // The anonymous TypeReference keeps the generic type, so fastjson builds the inner
                // data as a CommunityInfoBean.
                single_base_info<CommunityInfoBean> sqp = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<CommunityInfoBean>>() {});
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
            optData.put("method","getCommunityInfo");
            optData.put("login_name",login_name);
            // The student id is read from shared global data when the request is packed, not taken
            // from a field of this object.
            optData.put("student_id", (String) GlobalData.getSharedData("student_id"));
            optData.put("community_no",community_no);


        } catch (JSONException err) {
            // A failed put is only logged, so the request goes ahead with whatever keys were added
            // before it.
            Log.e(LogTAG, err.getMessage());
        }
    }
}
