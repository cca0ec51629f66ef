/*
 * Submits the save step for an order's review to the train_community_review controller's
 * saveReview method, sending order_id and coach_id, which the caller must set first. The reply is
 * parsed as a single_base_info whose payload is a String. On success that wrapper goes in
 * dataMessage.obj with arg1 0; on a parse error arg1 becomes 1 and obj holds the raw reply.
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

public class getSaveReview_Interface extends JngsJsonBase {

    public getSaveReview_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }

    public String order_id;
    public String coach_id;

    @Override
    public void PacketData() {
        try {

            optData.put("ctlname", "train_community_review");
            optData.put("method", "saveReview");
            optData.put("order_id", order_id);
            optData.put("coach_id", coach_id);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        // Without a reply object the method returns false with arg1 still 0 and obj null, so a
        // caller testing only arg1 sees no error.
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
