/*
 * Fetches one review record for an order from the train_community_review controller's getReview
 * method. Set order_id before running it. The reply is parsed as a single_base_info wrapping a
 * ReviewBean and placed in dataMessage.obj with arg1 0. A parse failure leaves arg1 1 and the raw
 * reply text in obj.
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
import com.braleren.zgz.organ.audit.bean.ReviewBean;

public class getReview_Interface extends JngsJsonBase {

    public getReview_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }

    public String order_id;

    @Override
    public void PacketData() {
        try {

            optData.put("ctlname", "train_community_review");
            optData.put("method", "getReview");
            optData.put("order_id", order_id);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        if (outJsonObject != null) {
            try {
                // The anonymous TypeReference keeps the ReviewBean type argument at runtime, so
                // the wrapped payload is built as a ReviewBean rather than a plain JSON object,
                // even though the local variable is a raw type.
                single_base_info basesingledata = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<ReviewBean>>() {} );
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
