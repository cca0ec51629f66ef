/*
 * Splits a path into base name and extension, and builds random upload names.
 */
package com.braleren.zgz.base.util;

import java.util.Random;

/**
 * 文件名工具：去扩展名的文件名、扩展名、随机上传名。
 */
public class Filename_Utils {

    //路径中的文件名，不带扩展名
    public static String getFileNameNoEx(String filename) {
        // Cutting at the last slash first keeps a dot in a directory name from counting; with no
        // slash the whole string is used, e.g. "a/b.tar.gz" gives "b.tar" here and "gz" below.
        String name = filename.substring(filename.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > -1 ? name.substring(0, dot) : name;
    }

    //扩展名（不带点），没有时为空串
    public static String getExtensionName(String filename) {
        String name = filename.substring(filename.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > -1 ? name.substring(dot + 1) : "";
    }

    //随机文件名：毫秒时间加四位随机数
    public static String SJ_Num() {
        // 1000 plus a value in 0..8999 always gives four digits, 1000 to 9999.
        return System.currentTimeMillis() + "" + (1000 + new Random().nextInt(9000));
    }
}
