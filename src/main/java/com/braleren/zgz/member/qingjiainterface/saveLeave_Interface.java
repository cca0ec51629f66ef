/*
 * Submits a leave application for the current student and parses the server's answer into a
 * saveLeaveBean wrapper. Every public field is copied into optData when PacketData runs, so all of
 * them must be set beforehand. A field left unset is still passed to put with its default value:
 * null for the strings and 0 for leave_type. ParsReturnData reports arg1 0 with the parsed object,
 * or arg1 1 with the raw reply text when parsing fails.
 */
package com.braleren.zgz.member.qingjiainterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.bean.saveLeaveBean;

public class saveLeave_Interface extends JngsJsonBase {
    public String login_name;
    public String leave_starttime;
    public String leave_endtime;
    public int leave_type;
    public String leave_reason;
    public String id;
    public String flag;
    public saveLeave_Interface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_leave");
            optData.put("method", "saveLeave");
            optData.put("login_name", login_name);
            optData.put("student_id", (String) GlobalData.getSharedData("student_id"));
            optData.put("leave_starttime",leave_starttime);
            optData.put("leave_endtime",leave_endtime);
            // leave_type is put as a number, while the other fields are strings.
            optData.put("leave_type",leave_type);
            optData.put("leave_reason",leave_reason);
            optData.put("id",id);
            optData.put("flag",flag);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    @Override
    public boolean ParsReturnData() {
        boolean bSuccess = false;
        dataMessage = new Message();
        // No reply object means a false return and an empty dataMessage whose arg1 is 0 by
        // default.
        if (this.outJsonObject != null) {
            try {
                single_base_info<saveLeaveBean> leaveInfo = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<saveLeaveBean>>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = leaveInfo;
                bSuccess = true;
            } catch (Exception e) {
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return bSuccess;
    }
}
