/*
 * Sends a deleteWorks call to the task_task_challenge controller for one image ID and login name.
 * The caller sets the public fields before PacketData copies them into optData. ParsReturnData
 * turns outJsonObject into a single_base_info of String and puts it in dataMessage with arg1 0 and
 * returns true. On a parse error it puts arg1 1 with the raw recvString.
 */
package com.braleren.zgz.member.wode.my_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class getDeleteWorks_Interface extends JngsJsonBase {

    public String login_name;
    public String img_id;

    @Override
    public boolean ParsReturnData() {
        boolean is_ok = false;
        dataMessage = new Message();
        // A null outJsonObject leaves a fresh Message with arg1 0 and obj null, and the method
        // returns false.
        if (null != outJsonObject) {
            try {
                single_base_info<String> rbdata = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<String>>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = rbdata;
                is_ok = true;
            } catch (Exception e) {
                dataMessage.arg1 = 1;
                // On failure obj holds the raw response text instead of a parsed object, so
                // receivers must check arg1 before casting obj.
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return is_ok;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "task_task_challenge");
            optData.put("method", "deleteWorks");
            optData.put("img_id",img_id);
            optData.put("login_name",login_name);

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    public getDeleteWorks_Interface() {
        this.interfaceUrl = com.renvora.plat.data.Const.BASE_URL;
    }
}
