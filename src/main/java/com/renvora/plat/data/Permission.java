/*
 * Groups of runtime permission names to request together: external storage read and write as one
 * group, camera as another.
 */
package com.renvora.plat.data;

import android.Manifest;

/**
 * 运行时权限组。
 */
public class Permission {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
}
