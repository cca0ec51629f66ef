/*
 * Static helpers for a short toast, a loading dialog and files in the app's cache folder. The
 * toast and file helpers reach the app through CwdtApplication.getAppContext, so they depend on
 * the Application's onCreate having run. createLoadingDialog uses the context it is given.
 */
package com.renvora.plat.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * 平台工具方法。
 */
public class Tools {

    public static void ShowToast(String msg) {
        // The application context lets a toast appear without an activity. The call must come from
        // a thread with a Looper, such as the main thread.
        Toast.makeText(CwdtApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    //加载框
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is 40 raw pixels on each side, not scaled by density.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        // Not cancelable, so back does not close it and the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 缓存文件夹中的文件。
     */
    public static File getImageFileByName(String name) {
        return new File(cacheDir(), name);
    }

    //创建缓存文件夹
    public static void Creatnomediafile() {
        try {
            // An empty .nomedia file tells the media scanner to skip the folder. If the file
            // already exists it is left alone, and createNewFile returns false.
            new File(cacheDir(), ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File cacheDir() {
        Context context = CwdtApplication.getAppContext();
        // Uses the external cache folder when it is available, else the internal one. mkdirs does
        // nothing if the folder already exists.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir.mkdirs();
        return dir;
    }
}
