/*
 * Requests one page of the listCollect method on the userextend_interact_collect controller,
 * filtered by collect_type and login name. PacketData copies the public fields into optData, so
 * they must be set first. ParsReturnData parses outJsonObject into a single_base_info of
 * ShouCangBean and puts it in dataMessage with arg1 0. If parsing throws, it falls back to arg1 1
 * with the raw recvString. It returns true only when parsing succeeds.
 */
package com.braleren.zgz.member.wode.my_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.wode.bean.ShouCangBean;

public class getListCollect_Interface extends JngsJsonBase {

    public String login_name;
    public String collect_type;
    public int page;

    @Override
    public boolean ParsReturnData() {
        boolean is_ok = false;
        dataMessage = new Message();
        // A missing outJsonObject yields an empty Message, which still has arg1 0, and a false
        // result.
        if (null != outJsonObject) {
            try {
                single_base_info<ShouCangBean> rbdata = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<ShouCangBean>>() {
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
            optData.put("ctlname", "userextend_interact_collect");
            optData.put("method", "listCollect");
            // collect_type is passed through unchanged; this class neither checks nor defaults it.
            optData.put("collect_type",collect_type);
            optData.put("login_name",login_name);
            optData.put("page",page);

        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

    public getListCollect_Interface() {
        this.interfaceUrl = com.renvora.plat.data.Const.BASE_URL;
    }
}
