/*
 * Asks the pay_paymode controller's getOfflinePayment method for the offline payment options and
 * parses the reply into a PaymodeBean. The request carries only the routing keys, so no fields
 * need setting first. DetailsActivity's paymodeHandler reads the result: arg1 0 with the bean in
 * obj on success, arg1 1 with the raw reply text when parsing throws.
 */
package com.braleren.zgz.organ.audit.au_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.organ.audit.bean.PaymodeBean;

public class getOfflinePayment_Interface extends JngsJsonBase {

    public getOfflinePayment_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }





    @Override
    public void PacketData() {
        try {


            optData.put("ctlname", "pay_paymode");
            optData.put("method", "getOfflinePayment");
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        if (outJsonObject != null) {
            try {
                // The reply object is serialised back to text and parsed again so fastjson can map
                // it onto PaymodeBean.
                PaymodeBean paymodeBean = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<PaymodeBean>() {} );
                dataMessage.arg1 = 0;
                dataMessage.obj = paymodeBean;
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
