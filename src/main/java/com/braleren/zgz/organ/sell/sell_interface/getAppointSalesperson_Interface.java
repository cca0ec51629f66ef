/*
 * Requests one salesperson's details. PacketData puts login_name and sales_id into optData with
 * ctlname "train_community_salesperson" and method "getAppointSalesperson". ParsReturnData turns
 * the JSON reply into a single_base_info<AppointSalespersonBean>.
 */
package com.braleren.zgz.organ.sell.sell_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.sell.bean.AppointSalespersonBean;

/**
 *功能: 获取指定销售信息
 *
 */

public class getAppointSalesperson_Interface extends JngsJsonBase
{
    public getAppointSalesperson_Interface()
    {
        interfaceUrl = Const.BASE_URL;
    }

    public String login_name;
    public String sales_id;

    /**
     * Results go into dataMessage: arg1 0 with the parsed object in obj, or arg1 1 with the raw
     * recvString when parsing throws. With no outJsonObject it returns false, and dataMessage
     * stays a fresh Message with arg1 0 and obj null.
     */
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean bParseOK = false;
        if (this.outJsonObject != null) {
            try {

                single_base_info<AppointSalespersonBean> data = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<AppointSalespersonBean>>() {
                        });
                bParseOK = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = data;

                bParseOK = true;
            } catch (Exception e) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return bParseOK;
    }

    public void PacketData() {
        try {
            optData.put("ctlname", "train_community_salesperson");
            optData.put("method", "getAppointSalesperson");
            // login_name and sales_id are read here at packing time, so they must be assigned
            // before the request is built.
            optData.put("login_name", login_name);
            optData.put("sales_id", sales_id);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


}
