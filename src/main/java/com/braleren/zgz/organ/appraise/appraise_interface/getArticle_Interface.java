/*
 * Builds a request for one article, keyed by rule_id, and turns the JSON reply into a
 * single_base_info wrapping an ArticleBean. PacketData fills optData with rule_id and the ctlname
 * and method values that name the server action. ParsReturnData reads outJsonObject and leaves the
 * outcome in dataMessage: arg1 0 with the parsed object, or arg1 1 with the raw reply text.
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
import com.braleren.zgz.organ.appraise.bean.ArticleBean;

/**
 * 条款协议
 */
public class getArticle_Interface extends JngsJsonBase {

    /**
     * Must be set before PacketData runs, since it is copied into the request as rule_id.
     */
    public String rule_id;

    public getArticle_Interface() {
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {

        dataMessage = new Message();
        boolean bNeedUpdate = false;

        if (outJsonObject != null) {
            try {
                single_base_info info = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<ArticleBean>>() {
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
            optData.put("ctlname", "train_content_article");
            optData.put("method", "getArticle");
            optData.put("rule_id", rule_id);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
