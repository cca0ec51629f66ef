/*
 * Builds the request for a course query and parses its JSON reply into a typed result. PacketData
 * reads lectureStatus, login_name and page, so they must be set before it runs. It adds fixed
 * controller and method names and a student_id taken from the app-wide login name. ParsReturnData
 * turns outJsonObject into a single_base_info of TaughtBean and puts it in dataMessage.
 */
package com.braleren.zgz.organ.schedule.schedule_interface;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.Const;
import com.renvora.plat.dataopt.JngsJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.schedule.bean.TaughtBean;

/*
 *查询课程
 * */
public class getCurriculumt_Interface extends JngsJsonBase
{
    public String lectureStatus;
    public String login_name;
    public int page;

    public getCurriculumt_Interface() {
        this.interfaceUrl = Const.BASE_URL;
    }

    @Override
    public boolean ParsReturnData() {
        dataMessage = new Message();
        boolean result = false;
        // With no reply object, dataMessage keeps arg1 0 and a null obj, and false is returned.
        if(outJsonObject!=null) {
            try{
                // The anonymous TypeReference keeps the generic argument, so the data part is
                // built as TaughtBean rather than a plain JSON map.
                single_base_info bean = JSON.parseObject(outJsonObject.toJSONString(), new TypeReference<single_base_info<TaughtBean>>(){});
                dataMessage.arg1 = 0;
                dataMessage.obj = bean;
                result = true;
            }catch (Exception e){
                // arg1 1 marks a parse failure, and the raw reply text is passed on for the
                // receiver instead of a bean.
                dataMessage.arg1 = 1;
                dataMessage.obj = this.recvString;
                Log.e(LogTAG,e.getMessage());
            }
        }
        return result;
    }

    @Override
    public void PacketData() {
        try
        {
            optData.put("ctlname", "train_curriculumtable");
            optData.put("method", "getCurriculumt");
            optData.put("lectureStatus", this.lectureStatus);
            optData.put("login_name", this.login_name);
            optData.put("student_id", com.braleren.zgz.base.activity.Const.login_name);
            optData.put("page", page);
        } catch (JSONException e) {
            Log.e(LogTAG, e.getMessage());
        }
    }
}
