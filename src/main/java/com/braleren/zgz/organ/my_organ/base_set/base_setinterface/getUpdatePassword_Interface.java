/*
 * Changes a user's password through controller user_updatepassword with method updatePassword.
 * PacketData places login_name, old_pwd and new_pwd into optData, and ParsReturnData reads the
 * reply into single_base_info<ListSendlessonBean>. The three fields must hold their values before
 * PacketData is called.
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
 * 修改密码接口
 */
public class getUpdatePassword_Interface extends JngsJsonBase {

    public getUpdatePassword_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    public String login_name;
    public String old_pwd;
    public String new_pwd;
    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean rslt = false;
        // Without a reply object nothing is parsed, and the fresh Message is left with arg1 0 and
        // obj null.
        if (outJsonObject != null) {
            try {
                single_base_info<ListSendlessonBean> cellData = JSON.parseObject
                        (outJsonObject.toJSONString(), new TypeReference<single_base_info<ListSendlessonBean>>(){});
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
            optData.put("ctlname", "user_updatepassword");
            optData.put("method", "updatePassword");
            optData.put("login_name", login_name);
            // Both passwords go into optData as the strings held in the fields; this class does no
            // hashing and does not compare old with new.
            optData.put("old_pwd", old_pwd);
            optData.put("new_pwd", new_pwd);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
