/*
 * Requests one page of evaluations filtered by login_name and keyword, and parses the reply into a
 * single_base_info wrapping a ListEvaluateBean. Callers set the three public fields, and
 * PacketData copies them into optData beside the ctlname and method. ParsReturnData reports the
 * result through dataMessage: arg1 0 carries the parsed object, and arg1 1 carries the raw reply
 * string when parsing throws.
 */
package com.braleren.zgz.organ.appraise.appraise_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.appraise.bean.ListEvaluateBean;

/**
 * 获取评价列表
 */
public class getListEvaluate_Interface extends JngsJsonBase {

    public String login_name;
    public String keyword;
    public int page;

    public getListEvaluate_Interface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {

        dataMessage = new Message();
        boolean bNeedUpdate = false;

        // With no parsed reply, dataMessage stays a fresh Message (arg1 0, obj null) and false is
        // returned, so readers must also check obj.
        if (outJsonObject != null) {
            try {
                single_base_info info = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<ListEvaluateBean>>() {
                });
                bNeedUpdate = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = info;


            } catch (Exception ex) {
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, ex.getMessage());
            }
        }
        return bNeedUpdate;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_evaluate");
            optData.put("method", "listEvaluate");
            optData.put("login_name", login_name);
            optData.put("keyword", keyword);
            optData.put("page", page);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
