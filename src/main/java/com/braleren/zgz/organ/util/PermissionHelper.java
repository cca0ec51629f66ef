/*
 * Checks one runtime permission. If it is already granted, requestPermissionsSuccess runs at once,
 * before requestPermissions returns; otherwise the system is asked, and the Activity must forward
 * the answer to requestPermissionsResult.
 */
package com.braleren.zgz.organ.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请：已授予时直接回调成功，否则向系统申请，结果经 requestPermissionsResult 转给回调。
 */
public class PermissionHelper {
    private final Activity activity;
    private final PermissionInterface permissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        this.activity = activity;
        this.permissionInterface = permissionInterface;
    }

    public void requestPermissions(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionInterface.requestPermissionsSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    //在 Activity 的 onRequestPermissionsResult 中调用
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as denied. Otherwise every
        // entry must be granted, so [GRANTED, DENIED] leads to fail.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // The same requestCode is passed back, so one callback can serve several requests.
            permissionInterface.requestPermissionsSuccess(requestCode);
        } else {
            permissionInterface.requestPermissionsFail(requestCode);
        }
    }
}
