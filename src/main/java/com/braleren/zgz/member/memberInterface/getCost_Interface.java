/*
 * Builds a getCost request for the train_student_cost controller and parses its reply into a
 * single_base_info<CostBean>. The JngsJsonBase parent drives the exchange: PacketData fills
 * optData, and ParsReturnData reads outJsonObject and reports through dataMessage. Set login_name
 * before the request is packed.
 */
package com.braleren.zgz.member.memberInterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.bean.CostBean;

public class getCost_Interface extends JngsJsonBase {

    public String login_name;

    public getCost_Interface(){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean blnReturn = false;
        // A fresh Message is made on each call, so a null outJsonObject yields an empty message
        // with arg1 at its default 0 and a false return.
        dataMessage = new Message();

        if(outJsonObject != null){
            try {
                single_base_info<CostBean> data = JSON.parseObject(this.outJsonObject.toJSONString(), new TypeReference<single_base_info<CostBean>>(){});
                blnReturn = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = data;
            } catch (Exception e) {
                blnReturn = false;
                dataMessage.arg1 = 1;
                // On a parse failure, arg1 is 1 and obj carries the raw reply text instead of a
                // bean.
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return blnReturn;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_student_cost");
            optData.put("method", "getCost");
            optData.put("login_name", this.login_name);

            // student_id is read from shared global data, and the cast assumes it was stored as a
            // String.
            optData.put("student_id", (String) GlobalData.getSharedData("student_id"));
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
