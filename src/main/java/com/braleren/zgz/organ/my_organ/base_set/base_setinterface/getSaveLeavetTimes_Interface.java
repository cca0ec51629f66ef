/*
 * Stores a new leave-safety count. PacketData sends login_name and leave_security_times to
 * controller train_community_leavetimes with method saveLeavetTimes, the write counterpart of
 * getLeavetTimes. ParsReturnData decodes the reply as single_base_info<ListSendlessonBean>. Both
 * fields are read when PacketData runs, so they must be set first.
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
 * 保存离园安全计次
 */
public class getSaveLeavetTimes_Interface extends JngsJsonBase {

    public getSaveLeavetTimes_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    public String login_name;
    /**
     * Held as a string, like the value in LeavetTimesBean, so the count is passed through without
     * any numeric check.
     */
    public String leave_security_times;

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean rslt = false;
        if (outJsonObject != null) {
            try {
                single_base_info<ListSendlessonBean> cellData = JSON.parseObject
                        (outJsonObject.toJSONString(), new TypeReference<single_base_info<ListSendlessonBean>>(){});
                // rslt becomes true only once parsing succeeds; a reply that fails to parse
                // returns false with arg1 set to 1.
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
            optData.put("method", "saveLeavetTimes");
            optData.put("login_name", login_name);
            optData.put("leave_security_times", leave_security_times);

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
