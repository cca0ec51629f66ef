/*
 * Downloads an image from a URL on a new thread and writes it under a ZhuGongZhe folder in
 * external storage with a random UUID file name. It then asks the media scanner to index the file
 * and shows a success or failure Toast on the main thread.
 */
package com.braleren.zgz.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

/**
 * 下载网络图片存入 ZhuGongZhe 文件夹并通知相册，完成后提示。
 */
public class ImgDonwload {

    public static void donwloadImg(final Context context, final String url) {
        // Network and file work run off the calling thread, so the method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    File dir = new File(Environment.getExternalStorageDirectory(), "ZhuGongZhe");
                    dir.mkdirs();
                    // A random UUID name keeps repeated downloads of the same URL from overwriting
                    // each other.
                    File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
                    // Both streams close when the block ends, even after an exception.
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] b = new byte[8192];
                        for (int n; (n = in.read(b)) > 0; ) {
                            out.write(b, 0, n);
                        }
                    }
                    // 保存后更新相册
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    msg = "保存成功";
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "保存失败";
                }
                final String text = msg;
                // The worker thread has no Looper, so the Toast is posted to the main one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
