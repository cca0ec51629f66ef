/*
 * Saves a salesperson's data. SellEditActivity fills the public fields, and PacketData copies all
 * seven into optData under method "saveSales". ParsReturnData parses the reply into a
 * single_base_info<String>, the type that SellEditActivity's auditListHandler casts msg.obj to
 * before checking for status "succ".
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

/**
 *功能: 保存销售信息
 *
 */

public class getSaveSales_Interface extends JngsJsonBase
{
    public getSaveSales_Interface()
    {
        interfaceUrl = Const.BASE_URL;
    }

    public String login_name;
    public String sales_name;
    public String sex;
    public String mobile;
    public String sales_id;
    public String entry_time;
    public String base_wage;

    /**
     * Success puts arg1 0 and the parsed data into dataMessage. A parse exception puts arg1 1 and
     * recvString, which SellEditActivity turns into a generic error toast. A null outJsonObject
     * returns false with a fresh Message.
     */
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean bParseOK = false;
        if (this.outJsonObject != null) {
            try {

                single_base_info<String> data = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<String>>() {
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

    /**
     * Every field is put whether or not SellEditActivity assigned it, so fields skipped there for
     * empty input go in as null; how optData treats a null value decides whether that key is sent.
     */
    public void PacketData() {
        try {
            optData.put("ctlname", "train_community_salesperson");
            optData.put("method", "saveSales");
            optData.put("login_name", login_name);
            optData.put("sales_name", sales_name);
            optData.put("sex", sex);
            optData.put("mobile", mobile);
            optData.put("sales_id", sales_id);
            optData.put("entry_time", entry_time);
            optData.put("base_wage", base_wage);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


}
