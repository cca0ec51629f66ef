/*
 * Generic request wrapper. The caller fills optmap before packing, and PacketData copies every
 * entry into optData. ParsReturnData turns any non-null reply object back into a JSON string
 * inside a new Message. Receivers must parse that string themselves.
 */
package com.braleren.zgz.base.activity.logininterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class getJsonBase extends JngsJsonBase {
    /**
     * Request parameters supplied by the caller. Entries are only read when PacketData runs, so
     * they must be in place before then.
     */
    public Map<String, Object> optmap = new HashMap<String, Object>();


    public getJsonBase() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {

        boolean bParseSuccess = false;
        dataMessage = new Message();
        // bParseSuccess is set before the try, so the method returns true whenever a reply object
        // exists, even if serialising it fails and the raw text is sent instead.
        if (outJsonObject != null) {
            bParseSuccess = true;
            try {
                dataMessage.arg1 = 0;
                dataMessage.obj = outJsonObject.toJSONString();
            } catch (Exception ex) {
                // On failure arg1 is 1 and obj falls back to the raw received text, so receivers
                // branch on arg1 (0 JSON string, 1 raw text).
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, ex.getMessage());
            }

        }
        // False only when no reply object exists. The fresh Message then keeps arg1 0 and obj
        // null.
        return bParseSuccess;
    }

    @Override
    public void PacketData() {
        try {
            Set set = optmap.keySet();
            for (Object data : set) {
                optData.put((String) data, optmap.get(data));
            }
        } catch (JSONException ex) {
            Log.e(LogTAG, ex.getMessage());
        }
    }

}
