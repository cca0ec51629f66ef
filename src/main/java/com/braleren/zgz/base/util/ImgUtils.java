/*
 * Loads an image file into a Bitmap and encodes a Bitmap as a JPEG data URI. decodeFile turns the
 * null that BitmapFactory returns for a missing or unreadable file into an IOException.
 */
package com.braleren.zgz.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具：读图片文件，图片转 Base64（"data:image/jpeg;base64,..." 形式）。
 */
public class ImgUtils {

    public static Bitmap decodeFile(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("无法读取图片 " + path);
        }
        return bitmap;
    }

    //JPEG 按 quality 压缩后 Base64
    public static String Bitmap2StrByBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality is used as Bitmap.compress takes it, 0 to 100. NO_WRAP keeps the Base64 on a
        // single line, so the data URI has no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
