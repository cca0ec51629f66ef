/*
 * Turns a File into a Uri that can be shared with other apps, choosing the form by Android
 * version.
 */
package com.braleren.zgz.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件转 Uri：7.0 起经清单中的 FileProvider（com.braleren.zgz.fileprovider），之前用 file://。
 */
public class FileUtil {
    public static final String AUTHORITY = "com.braleren.zgz.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Throws IllegalArgumentException when the file lies outside the paths configured for
            // this provider.
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
