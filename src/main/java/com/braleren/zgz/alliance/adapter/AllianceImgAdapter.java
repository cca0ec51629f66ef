/*
 * Request object for the getAllianceImg method of alliance_alliance_allianceedit. PacketData puts
 * login_name, img_id and url into optData, and ParsReturnData turns the reply into dataMessage for
 * the caller's handler. A parsed reply goes out with arg1 0 and a single_base_info in obj; a parse
 * failure goes out with arg1 1 and the raw received text in obj.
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

public class AllianceImgAdapter extends JngsJsonBase {
    /**
     * The caller sets these before the request is packed, since PacketData copies them into
     * optData.
     */
    public String login_name;
    public String img_id;
    public String url;

    public AllianceImgAdapter()
    {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean ret = false;
        dataMessage = new Message();

        // With no reply object, dataMessage stays blank and false is returned.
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
            optData.put("method", "getAllianceImg");
            optData.put("login_name", login_name);
            optData.put("img_id", img_id);
            optData.put("url", url);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }



}
