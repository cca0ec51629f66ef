/*
 * Holds app-wide constants and mutable static state shared across screens: server and video
 * addresses, the weekday labels, the two scheduling-type labels, the current user's role, profile
 * and login name, and storage settings. JngsApplication fills the user fields from saved data at
 * startup and passes BASE_URL to the platform Const.
 */
package com.braleren.zgz.base.activity;

import com.braleren.zgz.base.bean.single_userrole_info;
import com.braleren.zgz.member.bean.single_Myinfo_info;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用范例：Const.BASE_URL
 */

public class Const {
    public static final String BASE_URL = "http://app.eduapp.example/index.php/mobile/index.php?act=entrancePost";

    public static final String YUMING = "http://video.eduapp.example/";


    public static final String[] WEEK_DATA = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * These start as empty defaults and are overwritten by JngsApplication.initGlobalData; any
     * screen can read or replace them, since they are static.
     */
    public static single_userrole_info userrole_info = new single_userrole_info();
    public static single_Myinfo_info Myinfo = new single_Myinfo_info();
    public static int REQUESTCODE = 1;
    public static String login_name = "";
    public static String iCtype = "0";
    public static String REGISTRATION_ID = "";  //接收极光推送的registrationId

    public static String student_id = "";

    public static String Memberoffamily_show = "";
    public static String Memberoffamily_show_end = "";

    public static final Map<String, String> ARRANGE_TYPE = new HashMap<>();


    static {
        // Maps a scheduling type key such as loop to its display label.
        ARRANGE_TYPE.put("loop", "循环排课");
        ARRANGE_TYPE.put("times", "课次排课");
    }
    public static String JVBAOID = "";
    public static HashMap<String, String> CLASS_TEMPLATE_DATA = new HashMap<>();//课表模板数据
    public static HashMap<String, String> CLASS_DEFINE_DATA = new HashMap<>();  //课表定义数据
    public static HashMap<String, String> CLASS_WEEK_DAY = new HashMap<>();     //课表周期数

    public static final String bucketName = "asvideo-r";
    public static final String stsServer = "https://aliyun.eduapp.example/sts-server/sts.php";
    public static final String endpoint = "http://oss-cn-beijing.aliyuncs.com";  /// 设置成OSS所在Region对应的ENDPOINT。


}
