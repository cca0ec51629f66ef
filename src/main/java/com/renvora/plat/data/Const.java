/*
 * BASE_URL stays empty until setBaseUrl runs. Each later call picks the address again, with a
 * non-empty zgz.backend property taking precedence over the argument.
 */
package com.renvora.plat.data;

/**
 * 平台常量。接口地址在启动时由 setBaseUrl 设置；系统属性 zgz.backend 给出时以它为准。
 */
public class Const {
    public static final String BACKEND_PROPERTY = "zgz.backend";
    public static String BASE_URL = "";

    public static void setBaseUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        BASE_URL = backend != null && !backend.isEmpty() ? backend : url;
    }
}
