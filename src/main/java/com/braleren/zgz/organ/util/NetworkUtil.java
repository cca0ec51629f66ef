/*
 * Builds a new ConnectionDetector for the given context on every call and returns its
 * isConnectingToInternet result.
 */
package com.braleren.zgz.organ.util;

import android.content.Context;

import com.renvora.plat.util.ConnectionDetector;

/**
 * 网络是否可用。
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }
}
