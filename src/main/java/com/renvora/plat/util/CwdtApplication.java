/*
 * Keeps the application context in a static field during onCreate, so static helpers can reach it
 * without a Context argument. getAppContext returns null until that runs.
 */
package com.renvora.plat.util;

import android.app.Application;
import android.content.Context;

/**
 * 平台 Application：保存应用上下文供 GlobalData、Tools 使用。
 */
public class CwdtApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    //初始化全局数据
    public void initGlobalData() {
    }
}
