/*
 * Saves the user's profile through the saveMyinfo method of the train_user controller. It sends
 * the login name and six profile fields, each copied from a public field that the caller sets
 * before PacketData runs. ParsReturnData expects a single_base_info of String as the reply and
 * puts it in dataMessage with arg1 0. A parse error puts arg1 1 with the raw recvString. Only a
 * successful parse returns true.
 */
package com.braleren.zgz.member.wode.my_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class getSaveInfo_Interface extends JngsJsonBase {

    public String login_name;
    public String itemInfo;
    public String nickname;
    public String brief;
    public String win_prize;
    public String idcard;
    public String head_image;

    @Override
    public boolean ParsReturnData() {
        boolean is_ok = false;
        dataMessage = new Message();
        // A null outJsonObject gives a default Message with arg1 0 and null obj, and a false
        // return.
        if (null != outJsonObject) {
            try {
                single_base_info<String> rbdata = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<String>>() {
                });
                dataMessage.arg1 = 0;
                dataMessage.obj = rbdata;
                is_ok = true;
            } catch (Exception e) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return is_ok;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_user");
            optData.put("method", "saveMyinfo");
            // Every field is sent as it stands, so any the caller did not set goes out as null.
            optData.put("login_name",login_name);
            optData.put("itemInfo",itemInfo);
            optData.put("nickname",nickname);
            optData.put("brief",brief);
            optData.put("win_prize",win_prize);
            optData.put("idcard",idcard);
            optData.put("head_image",head_image);

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    public getSaveInfo_Interface() {
        this.interfaceUrl = com.renvora.plat.data.Const.BASE_URL;
    }
}
