/*
 * Sends a student record to the server and parses the reply into single_base_info<ImageBean>. The
 * caller sets the public fields first, because PacketData copies their current values into optData
 * along with controller train_student_information and method saveStudent; values changed
 * afterwards are not sent. ParsReturnData reports through dataMessage: arg1 0 with the parsed
 * object on success, arg1 1 with the raw reply text on a parse failure.
 */
package com.braleren.zgz.member.activity.rutuan.rutuaninterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.rutuan.bean.ImageBean;

public class saveStudent_Interface extends JngsJsonBase {
    /**
     * Each field is sent under a key of the same name. All of them are strings, so any formatting
     * of birthday or sex happens before they are assigned.
     */
    public  String  community_id;
    public  String  login_name;
    public  String  student_name;
    public  String  sex;
    public  String  birthday;
    public  String  phone;
    public  String  guardians_relationship;
    public  String  url;
    public saveStudent_Interface(){
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        boolean parserResult = false;
        dataMessage = new Message();
        // A missing reply gives false, with arg1 0 and obj null.
        if (outJsonObject != null){
            try {
                single_base_info<ImageBean> relationnBeanList = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<ImageBean>>(){});
                parserResult = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = relationnBeanList;
            }catch (Exception e){
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, e.getMessage());
            }
        }
        return parserResult;
    }

    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "train_student_information");
            optData.put("method", "saveStudent");
            optData.put("community_id", community_id);
            optData.put("login_name", login_name);
            optData.put("student_name", student_name);
            optData.put("sex", sex);
            optData.put("birthday", birthday);
            optData.put("phone", phone);
            optData.put("guardians_relationship", guardians_relationship);
            optData.put("url", url);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
