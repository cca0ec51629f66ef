/*
 * Requests one page of salespeople. PacketData puts login_name, page and keyword into optData
 * under method "listSales". ParsReturnData parses the reply into a
 * single_base_info<ListSalesBean>.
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
import com.braleren.zgz.organ.sell.bean.ListSalesBean;

/**
 *功能: 销售信息
 *
 */

public class getListSales_Interface extends JngsJsonBase
{
    public getListSales_Interface()
    {
        interfaceUrl = Const.BASE_URL;
    }

    public String login_name;
    /**
     * Put into the request as a JSON number, unlike the string fields.
     */
    public int page;
    public String keyword;

    /**
     * A parsed reply leaves arg1 0 and the data in obj. A parse exception leaves arg1 1 and the
     * raw recvString in obj. A null outJsonObject returns false and leaves an empty Message.
     */
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean bParseOK = false;
        if (this.outJsonObject != null) {
            try {

                single_base_info<ListSalesBean> data = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<ListSalesBean>>() {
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
            optData.put("method", "listSales");
            optData.put("login_name", login_name);
            optData.put("page", page);
            // keyword goes in exactly as assigned.
            optData.put("keyword", keyword);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


}
