/*
 * Two callbacks, each handed the requestCode the request used.
 */
package com.braleren.zgz.organ.util;

/**
 * PermissionHelper 的结果回调。
 */
public interface PermissionInterface {
    void requestPermissionsSuccess(int requestCode);

    void requestPermissionsFail(int requestCode);
}
