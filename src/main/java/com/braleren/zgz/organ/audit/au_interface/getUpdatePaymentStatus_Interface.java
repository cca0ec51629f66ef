/*
 * Reports an offline payment for an order to the train_order controller's updatePaymentStatus
 * method. DetailsActivity.initNet sets order_id, the chosen payType_id and the amount payed before
 * running it. Its updatePaymentStatusHandler reads the single_base_info<String> reply from
 * dataMessage.obj when arg1 is 0. An arg1 of 1 means the reply could not be parsed, and obj then
 * holds the raw text.
 */
package com.braleren.zgz.organ.audit.au_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class getUpdatePaymentStatus_Interface extends JngsJsonBase {

    public getUpdatePaymentStatus_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }

    public String order_id;
    public String payType_id;
    /**
     * Amount as text; DetailsActivity sends the edited value with commas removed, e.g. "1,250.00"
     * becomes "1250.00".
     */
    public String payed;

    @Override
    public void PacketData() {
        try {

            optData.put("ctlname", "train_order");
            optData.put("method", "updatePaymentStatus");
            optData.put("order_id", order_id);
            optData.put("payType_id", payType_id);
            optData.put("payed", payed);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        if (outJsonObject != null) {
            try {
                single_base_info basesingledata = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<String>>() {} );
                dataMessage.arg1 = 0;
                dataMessage.obj = basesingledata;
                return true;
            } catch (Exception err_info) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, err_info.getMessage());
            }
        }
        return false;
    }
}
