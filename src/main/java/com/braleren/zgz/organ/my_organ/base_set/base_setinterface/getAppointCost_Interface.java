/*
 * Requests one fee plan from controller train_community_cost with method getAppointCost.
 * PacketData copies login_name and cost_id into optData. ParsReturnData turns the reply in
 * outJsonObject into a single_base_info that wraps one ListCommunityCostBean.CostListBean, the
 * same item type that the list request returns for each entry. Both fields must be set before
 * PacketData runs, because it reads them at that moment.
 */
package com.braleren.zgz.organ.my_organ.base_set.base_setinterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.my_organ.base_set.bean.ListCommunityCostBean;

/**
 * 指定缴费接口
 */
public class getAppointCost_Interface extends JngsJsonBase {

    public getAppointCost_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    public String login_name;
    public String cost_id;
    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean rslt = false;
        // Without a reply object, the new Message keeps arg1 at 0 and obj null, so only the false
        // return value marks this case.
        if (outJsonObject != null) {
            try {
                single_base_info<ListCommunityCostBean.CostListBean> cellData = JSON.parseObject
                        (outJsonObject.toJSONString(), new TypeReference<single_base_info<ListCommunityCostBean.CostListBean>>(){});
                rslt = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = cellData;
            } catch (Exception e) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return rslt;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_community_cost");
            optData.put("method", "getAppointCost");
            optData.put("login_name", login_name);
            optData.put("cost_id", cost_id);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
