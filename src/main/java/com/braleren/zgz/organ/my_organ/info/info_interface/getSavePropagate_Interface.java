/*
 * Sends the savePropagate method with login_name, an image url and its upload url, and a video url
 * with its name and upload name. PacketData copies the six fields into optData when it runs, so
 * they must be set first. ParsReturnData parses the reply into a single_base_info of
 * ListSendlessonBean. It leaves arg1 0 and the wrapper in dataMessage on success, arg1 1 and the
 * raw recvString if parsing throws, and returns false with an empty Message when there is no JSON
 * reply.
 */
package com.braleren.zgz.organ.my_organ.info.info_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.lessons.bean.ListSendlessonBean;

public class getSavePropagate_Interface extends JngsJsonBase {
    public String login_name;
    public String url;
    public String up_url;
    public String video_url;
    public String video_name;
    public String video_up_name;

    public getSavePropagate_Interface (){
        interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        if(outJsonObject != null){
            try {
                // A parse failure ends in the catch below and is never thrown to the caller.
                single_base_info<ListSendlessonBean> sqp = JSON.parseObject(outJsonObject.toJSONString(),new TypeReference<single_base_info<ListSendlessonBean>>() {});
                dataMessage.arg1 = 0;
                dataMessage.obj = sqp;
                return true;
            }catch (Exception err){
                dataMessage.arg1 = 1;
                dataMessage.obj = recvString;
                Log.e(LogTAG, err.getMessage());
            }
        }
        return false;
    }

    @Override
    public void PacketData() {
        try {

            optData.put("ctlname","train_community_community");
            optData.put("method","savePropagate");
            optData.put("login_name",login_name);
            optData.put("url",url);
            // From here on the keys use hyphens (up-url, video-url, video-name, video-up-name)
            // while the fields use underscores, so renaming a field does not change the key the
            // server receives.
            optData.put("up-url",up_url);
            optData.put("video-url",video_url);
            optData.put("video-name",video_name);
            optData.put("video-up-name",video_up_name);


        } catch (JSONException err) {
            Log.e(LogTAG, err.getMessage());
        }
    }
}
