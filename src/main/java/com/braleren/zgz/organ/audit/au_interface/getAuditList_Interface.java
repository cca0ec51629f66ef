/*
 * Builds the request for a paged, keyword-filtered list on the train_community_review controller's
 * listOrder method and turns the JSON reply into an AuditListBean. A caller sets login_name,
 * keyword and page before the request runs. PacketData copies them into optData next to the
 * ctlname and method routing keys. ParsReturnData puts the parsed bean in dataMessage.obj with
 * arg1 0, or the raw reply text with arg1 1 when parsing throws.
 */
package com.braleren.zgz.organ.audit.au_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.organ.audit.bean.AuditListBean;

public class getAuditList_Interface extends JngsJsonBase {

    public getAuditList_Interface() {
        super();
        interfaceUrl = Const.BASE_URL;
    }

    public String login_name; //登录账号
    public String keyword; //搜索字段
    public int page; //页码

    @Override
    public void PacketData() {
        try {
            optData.put("login_name", login_name);
            optData.put("keyword", keyword);
            optData.put("page", page);


            optData.put("ctlname", "train_community_review");
            optData.put("method", "listOrder");
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }


    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();

        // With no reply object nothing is parsed: the fresh Message keeps its default arg1 of 0
        // and a null obj, and false is returned.
        if (outJsonObject != null) {
            try {
                AuditListBean dataListData = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<AuditListBean>() {} );
                dataMessage.arg1 = 0;
                dataMessage.obj = dataListData;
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
