/*
 * Makes every Glide load default to decoding bitmaps as ARGB_8888, which keeps alpha and full
 * colour depth, and registers no extra components.
 */
package com.braleren.zgz.base.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * 修改采用PREFER_ARGB_8888 (默认优先编码为RGB，我们强制其采用PREFER_ARGB_8888)
 */
public class XiayuGlideModule implements GlideModule{

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // This becomes the default for all requests; a single request can still give its own
        // format in its own options.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
