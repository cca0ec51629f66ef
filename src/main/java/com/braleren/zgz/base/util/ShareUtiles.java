package com.braleren.zgz.base.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtiles {

    /**
     * 分享课程
     * @param context
     * @param title
     * @param text
     * @param imageUrl
     * @param siteUrl
     */
    public static void showShare(Context context, String title, String text, String imageUrl, String siteUrl) {
        // The one-key share dialog. All four values are passed through unchecked, and SSO is
        // disabled during authorization.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(siteUrl);
        // 启动分享GUI
        oks.show(context);
    }

}
