/*
 * Resolves a picked image's Uri to a file path, then decodes that file at a reduced size and
 * returns it as Base64 via ImgUtils at quality 80. getBytes takes the path that getPath returns.
 */
package com.braleren.zgz.organ.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.braleren.zgz.base.util.ImgUtils;

/**
 * 选图结果的 Uri 转文件路径；图片文件缩到长边不超过 1280 后转 Base64。
 */
public class BitmapFormUri {
    private static final int MAX_SIDE = 1280;

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other schemes go through the content resolver's DATA column; if there is no cursor or no
        // row, path stays null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    //读不出图片时为 null
    public static String getBytes(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. For example, with 4000x3000, 4000 and
        // then 2000 exceed 1280, but 4000/4 = 1000 does not, so the file is decoded at sample 4,
        // about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : ImgUtils.Bitmap2StrByBase64(bitmap, 80);
    }
}
