/*
 * Configures and opens the PictureSelector gallery in one call, forwarding media type, camera
 * entry, selection limit, crop and compress flags unchanged.
 */
package com.braleren.zgz.organ.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

/**
 * 打开 PictureSelector 选图片/视频，结果回到 activity 的 onActivityResult(requestCode)。
 */
public class PictureSelectores {

    public static void takePhoto(int mimeType, boolean isCamera, Activity activity, int maxSelectNum,
                                 boolean enableCrop, boolean compress, int requestCode) {
        // Each argument maps to one builder call; forResult launches the picker last, after all
        // options are set.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .maxSelectNum(maxSelectNum)
                .isCamera(isCamera)
                .enableCrop(enableCrop)
                .compress(compress)
                .forResult(requestCode);
    }
}
