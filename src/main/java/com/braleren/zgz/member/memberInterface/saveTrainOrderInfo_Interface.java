/*
 * Packs a saveTrainOrderInfo request for the train_order controller and parses the reply the same
 * way as the cost query, into a single_base_info<CostBean>. PacketData copies login_name,
 * member_id and cost_id into optData, so those fields must be set before packing. ParsReturnData
 * puts the parsed bean in dataMessage with arg1 0, or the raw reply text with arg1 1 when parsing
 * throws.
 */
package com.braleren.zgz.member.memberInterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.bean.CostBean;

public class saveTrainOrderInfo_Interface extends JngsJsonBase {
    public String login_name;
    public String member_id;
    public String cost_id;
    public String order_source;


    public saveTrainOrderInfo_Interface(){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean blnReturn = false;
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
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        // False is returned both when no reply object exists and when parsing failed, but only the
        // failure case sets arg1 to 1.
        return blnReturn;    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_order");
            optData.put("method", "saveTrainOrderInfo");
            optData.put("login_name", this.login_name);
            optData.put("member_id", this.member_id);
            optData.put("cost_id", this.cost_id);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }

    }
}
