/*
 * Saves an edited fee plan. PacketData sends login_name and eleven plan fields under controller
 * train_community_cost with method saveCost. ParsReturnData reads the reply as
 * single_base_info<ListSendlessonBean>, so the caller gets that wrapper rather than the saved
 * plan. The keys match the field names of ListCommunityCostBean.CostListBean, so a plan loaded
 * through getAppointCost can be copied field by field into this request.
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
import com.braleren.zgz.organ.lessons.bean.ListSendlessonBean;

/**
 * 保存缴费方案编辑
 */
public class getSaveCost_Interface extends JngsJsonBase {

    public getSaveCost_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    /**
     * All plan values are strings, including cost and class_times. None is checked or converted
     * here before it goes into optData.
     */
    public String login_name;
    public String cost_id;
    public String cost_name;
    public String cost_describe;
    public String class_times;
    public String cost;
    public String cost_starttime;
    public String cost_endtime;
    public String validity_type;
    public String effective_time;
    public String invalid_time;
    public String validity_time;
    public int page;

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean rslt = false;
        if (outJsonObject != null) {
            try {
                single_base_info<ListSendlessonBean> cellData = JSON.parseObject
                        (outJsonObject.toJSONString(), new TypeReference<single_base_info<ListSendlessonBean>>(){});
                rslt = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = cellData;
            } catch (Exception e) {
                // If parsing fails, arg1 becomes 1 and obj carries the raw recvString instead of a
                // wrapper, so a receiver must check arg1 before casting obj.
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
            optData.put("method", "saveCost");
            optData.put("login_name", login_name);
            optData.put("cost_id", cost_id);
            optData.put("cost_name", cost_name);
            optData.put("cost_describe", cost_describe);
            optData.put("class_times", class_times);
            optData.put("cost", cost);
            optData.put("cost_starttime", cost_starttime);
            optData.put("cost_endtime", cost_endtime);
            optData.put("validity_type", validity_type);
            optData.put("effective_time", effective_time);
            optData.put("invalid_time", invalid_time);
            optData.put("validity_time", validity_time);


        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
