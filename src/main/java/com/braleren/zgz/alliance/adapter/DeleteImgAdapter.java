/*
 * Request object that sends deleteIntroduction to alliance_alliance_allianceedit with a single
 * img_id. The reply is parsed as a single_base_info of ListSendlessonBean into dataMessage: arg1 0
 * with the parsed object on success, or arg1 1 with the raw received text on failure, matching the
 * return value.
 */
package com.braleren.zgz.alliance.adapter;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.lessons.bean.ListSendlessonBean;

public class DeleteImgAdapter extends JngsJsonBase {
    /**
     * Set by the caller before packing; it is the only parameter besides ctlname and method.
     */
    public String img_id;

    public DeleteImgAdapter()
    {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean ret = false;
        dataMessage = new Message();

        if(outJsonObject != null )
        {
            try
            {
                ret = true;
                single_base_info<ListSendlessonBean> single_info = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<ListSendlessonBean>>() {
                });

                dataMessage.arg1 = 0;
                dataMessage.obj = single_info;
                ret = true;
            }catch (Exception ex)
            {
                ret = false;
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, ex.getMessage());
            }
        }
        return ret;
    }


    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "alliance_alliance_allianceedit");
            optData.put("method", "deleteIntroduction");
            optData.put("img_id", img_id);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }

}
