/*
 * Reads the leave-safety count for a login from controller train_community_leavetimes with method
 * getLeavetTimes. PacketData puts login_name into optData, and ParsReturnData maps outJsonObject
 * onto single_base_info<LeavetTimesBean>, whose one field is a string. login_name has to be
 * assigned before PacketData runs.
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
import com.braleren.zgz.organ.my_organ.base_set.bean.LeavetTimesBean;

/**
 * 获取离园安全计次
 */
public class getLeavetTimes_Interface extends JngsJsonBase {

    public getLeavetTimes_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    public String login_name;

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean rslt = false;
        if (outJsonObject != null) {
            try {
                // The anonymous TypeReference subclass keeps the generic argument, so the inner
                // data is bound to LeavetTimesBean. The object is written back to text first
                // because this parseObject call takes a string.
                single_base_info<LeavetTimesBean> cellData = JSON.parseObject
                        (outJsonObject.toJSONString(), new TypeReference<single_base_info<LeavetTimesBean>>(){});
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
            optData.put("ctlname", "train_community_leavetimes");
            optData.put("method", "getLeavetTimes");
            optData.put("login_name", login_name);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
