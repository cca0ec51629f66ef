/*
 * Password login request. The caller sets login_name and password, then PacketData writes them
 * into optData with fixed controller and method names, login type "pwd", a registration id read
 * from shared data, and a page source. ParsReturnData binds the reply to
 * single_base_info<single_userrole_info> and places that bean in dataMessage. Unlike getJsonBase,
 * it reports success only when that binding succeeds.
 */
package com.braleren.zgz.base.activity.logininterface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.bean.single_userrole_info;

/**
 * 账号密码登录数据封装类
 */
public class getLogin_hymm extends JngsJsonBase {

    /**
     * Sent as login_name; must be set before PacketData runs, otherwise the field's null value is
     * what gets put.
     */
    public String login_name;
    /**
     * Sent under the key login_pwd, not password.
     */
    public String password;

    public getLogin_hymm() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        single_base_info single_loginInfo;
        boolean bParseSuccess = false;
        dataMessage = new Message();
        if (outJsonObject != null) {
            try {
                // The reply is re-serialised and parsed again so fastjson can bind the generic
                // type. The anonymous TypeReference subclass keeps the single_userrole_info
                // argument available at runtime.
                single_loginInfo = JSON.parseObject(outJsonObject.toJSONString(),
                        new TypeReference<single_base_info<single_userrole_info>>() {
                });
                // Reached only after binding succeeds. A failed parse returns false with arg1 1
                // and the raw received text in obj.
                bParseSuccess = true;
                dataMessage.arg1 = 0;
                dataMessage.obj = single_loginInfo;
            } catch (Exception ex) {
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG, ex.getMessage());
            }
        }
        return bParseSuccess;
    }

    //打包
    @Override
    public void PacketData() {
        try {
            optData.put("ctlname", "user_login");
            optData.put("method", "userLogin");
            optData.put("login_name", login_name);
            optData.put("login_pwd", password);
            optData.put("login_type", "pwd");
            // Read from shared data each time the request is packed, so a value stored later is
            // picked up by the next login.
            optData.put("registration_id", GlobalData.getSharedData("REGISTRATION_ID"));
            optData.put("loginPageSource","community");//登录来源
        } catch (JSONException ex) {
            Log.e(LogTAG, ex.getMessage());
        }
    }

}
