/*
 * Fetches one page of fee plans from controller train_community_cost with method
 * listCommunityCost, filtered by cost_status. PacketData sends login_name, page and cost_status.
 * ParsReturnData maps the reply onto single_base_info<ListCommunityCostBean>, which carries
 * page_count and a costList of CostListBean items. The same controller also serves getAppointCost
 * and saveCost.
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
 * 缴费方案接口
 */
public class getlistCommunityCost_Interface extends JngsJsonBase {

    public getlistCommunityCost_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    public String login_name;
    /**
     * Unlike the string fields, page is put into optData as an int, and it is 0 if never assigned.
     */
    public int page;
    public String cost_status;

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean rslt = false;
        if (outJsonObject != null) {
            try {
                single_base_info<ListCommunityCostBean> cellData = JSON.parseObject
                        (outJsonObject.toJSONString(), new TypeReference<single_base_info<ListCommunityCostBean>>(){});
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
            optData.put("method", "listCommunityCost");
            optData.put("login_name", login_name);
            optData.put("page", page);
            optData.put("cost_status", cost_status);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
