/*
 * Application entry point that loads the saved login into the shared Const fields and starts the
 * libraries the app uses. onCreate records the context and instance, then copies the base URL,
 * role, token, student id, profile and login name from GlobalData. After that it initialises the
 * utility library, the cache folder, ShareSDK and JPush. It also keeps a list of opened activities
 * so that exit can finish them all.
 */
package com.braleren.zgz.base.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.Utils;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.CwdtApplication;
import com.renvora.plat.util.Tools;
import com.mob.MobSDK;
import com.braleren.zgz.member.bean.single_Myinfo_info;

import java.util.LinkedList;
import java.util.List;

public class JngsApplication extends CwdtApplication {
    public static Context applicationContext;
    private static JngsApplication instance;
    private List<Activity> mList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        initUserData();
        applicationContext = this;
        instance = this;
        //初始化全局数据
        initGlobalData();
        // Runs after instance is assigned, since that is the value passed in.
        Utils.init(instance);

        //创建缓存文件夹
        Tools.Creatnomediafile();


        /**
         * 需要实例化shareSDK
         */
        MobSDK.init(this);

        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);
        Log.e("EXTRA_REGISTRATION_ID", Const.REGISTRATION_ID);
    }

    //初始化基本信息
    @Override
    public void initGlobalData() {
        //所有接口地址
        com.renvora.plat.data.Const.setBaseUrl(Const.BASE_URL);
        Const.userrole_info.setToken((String) GlobalData.getSharedData("token")); //用户权限信息
        Const.userrole_info.setUserRole((String) GlobalData.getSharedData("userRole"));
        Const.userrole_info.setCoachType((String) GlobalData.getSharedData("coachType"));
        Const.student_id = (String) GlobalData.getSharedData("student_id");
        // Any failure, such as a stored profile that does not parse, is swallowed. Const.Myinfo
        // then keeps its default object, and login_name is not read, because that line follows the
        // parse.
        try {
            single_Myinfo_info myinfo_infos = JSON.parseObject(GlobalData.getSharedData("myinfo").toString(), new TypeReference<single_Myinfo_info>() {
            });
            Const.Myinfo = myinfo_infos;
            Const.login_name= (String) GlobalData.getSharedData("login_name");
        }
        catch (Exception e){
        }

    }


    /**
     * 实例唯一实例
     *
     * @return
     */
    public static JngsApplication getInstance() {
        // Before onCreate has run, this returns a new object that is not stored, so each such call
        // gets a different one.
        if (null == instance) {
            return new JngsApplication();
        } else {
            return instance;
        }
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    // 遍历所有Activity并finish退出
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (null != activity) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUserData() {
    }
}
