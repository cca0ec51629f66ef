/*
 * Shares a web link to one of four ShareSDK platforms (WeChat friends, WeChat Moments, QQ, QZone)
 * and reports the outcome with a Toast. share picks the platform by name, fills a
 * Platform.ShareParams and registers this object as the action listener before calling
 * Platform.share. The SDK later calls onComplete, onCancel or onError, and each of these posts a
 * numeric code to the handler. handleMessage then shows the matching text on the handler's thread,
 * using the stored context for every Toast and Tools.ShowToast when a Toast throws.
 */
package com.braleren.zgz.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renvora.plat.util.Tools;

import java.util.HashMap;

public class SharePlatform extends Activity implements PlatformActionListener {

    /**
     * Used only for the Toasts in handleMessage; if making or showing a Toast with it throws, the
     * same kind of message goes to Tools.ShowToast instead.
     */
    private Context context;

    public SharePlatform(Context context){
        this.context=context;
    }


    /**
     * No Looper is passed, so this binds to the Looper of the thread that builds this object, and
     * construction throws on a thread without one; SDK callbacks from any thread are therefore
     * shown on that thread. Codes: 1 WeChat friend success, 2 Moments success, 4 cancel, 5
     * failure; any other code is ignored.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1: {
                    // 成功
                    try {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex){
                        // 显示一个没有焦点的message提示
                        Tools.ShowToast("分享成功");
                    }
                }
                break;
                case 2: {
                    //朋友圈分享成功
                    try {
                        Toast.makeText(context, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex){
                        // 显示一个没有焦点的message提示
                        Tools.ShowToast("分享成功");
                    }
                }
                break;

                case 4: {
                    // 取消

                    try {
                        Toast.makeText(context, "取消分享", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex){
                        // 显示一个没有焦点的message提示
                        Tools.ShowToast("取消分享");
                    }

                }
                break;
                case 5: {
                    // 失败

                    try {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex){
                        // 显示一个没有焦点的message提示
                        Tools.ShowToast("分享失败");
                    }
                }
                break;

            }
        }

    };

    /**
     * 分享取消后的回调方法
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Every cancel maps to code 4 whatever the platform, so the user sees the same cancel text
        // for all four.
        handler.sendEmptyMessage(4);
    }

    /**
     * 分享成功后的回调方法
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // Only the two WeChat platforms are matched here, so a completed QQ or QZone share sends
        // no code and shows no Toast.
        if(arg0.getName().equals(Wechat.NAME)) {//分享给微信好友
            handler.sendEmptyMessage(1);
        }
        else if(arg0.getName().equals(WechatMoments.NAME)){//分享给微信朋友圈
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 分享失败后的回调方法
     */
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        arg2.printStackTrace();
        Message msg = new Message();
        msg.what = 5;
        msg.obj = arg2.getMessage();
        handler.sendMessage(msg);
    }

    /**
     * 功能描述:开始分享前的操作
     * platformName: 分享的方式 小写
     * title：分享的标题
     * content：分享的内容
     * iconUrl：分享的图标路径
     * url: 分享的url地址
     */
    public void share(String platformName, String title, String content, String iconUrl, String url){
        Platform.ShareParams sp = new Platform.ShareParams();

        // Names are compared without case, so "PengYou" or "WEIXIN" also match; a name matching no
        // branch sends nothing and gets no callback, and a null name throws before any branch
        // runs.
        if(platformName.equalsIgnoreCase("pengyou")){
            sp.setShareType(Platform.SHARE_WEBPAGE);


            setSharePlatform(sp,title, content, iconUrl, url);

            // To share the website, please fill at least goal, title, comments but with sites param
            if(url != null && !url.equalsIgnoreCase("")){
                sp.setUrl(url);
            }
            // The listener is set before share is called so that the SDK's result callback reaches
            // this object.
            Platform friendsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);   //朋友圈对象
            friendsPlatform.setPlatformActionListener(this); // 设置分享事件监听器
            friendsPlatform.share(sp);
        }
        else if(platformName.equalsIgnoreCase("weixin")){

            sp.setShareType(Platform.SHARE_WEBPAGE);
            setSharePlatform(sp,title, content, iconUrl, url);
            // To share the website, please fill at least goal, title, comments but with sites param
            if(url != null && !url.equalsIgnoreCase("")){
                sp.setUrl(url);
            }
            Platform weixinPlatform = ShareSDK.getPlatform(Wechat.NAME); // 微信好友对象
            weixinPlatform.setPlatformActionListener(this); // 设置分享事件回调
            // 执行图文分享
            weixinPlatform.share(sp);

        }else if(platformName.equalsIgnoreCase("qq")){
            // QQ and QZone fill a fresh ShareParams directly instead of via setSharePlatform, so
            // only null is skipped here: an empty url or iconUrl is still passed on.
            Platform.ShareParams sp2 = new Platform.ShareParams();

            sp2.setShareType(Platform.SHARE_WEBPAGE);
            sp2.setTitle(title);
            sp2.setText(content);

            if(url != null){
                sp2.setTitleUrl(url);
                sp2.setSiteUrl(url);
            }
            if(iconUrl!=null){
                sp2.setImageUrl(iconUrl);
            }
            sp2.setSite("助功");
            Platform qqPlatform = ShareSDK.getPlatform (QQ.NAME);
            qqPlatform.setPlatformActionListener(this); // 设置分享事件回调
            qqPlatform.share(sp2);

        }else if(platformName.equalsIgnoreCase("Qzone")){

            Platform.ShareParams sp2 = new Platform.ShareParams();
            sp2.setShareType(Platform.SHARE_WEBPAGE);
            sp2.setTitle(title);
            sp2.setText(content);

            if(url != null){
                sp2.setTitleUrl(url); // 标题的超链接
                sp2.setSiteUrl(url);
            }
            if(iconUrl!=null){
                sp2.setImageUrl(iconUrl);
            }
            Platform qzone = ShareSDK.getPlatform (QZone.NAME);
            qzone.setPlatformActionListener(this); // 设置分享事件回调
            qzone.share(sp2);
        }

    }



    //给sharesdk分享平台设置值
    private void setSharePlatform (Platform.ShareParams sp,String title,String content,String iconUrl,String url){
        // The title is set even when null or empty; the other fields are skipped when null or
        // empty, e.g. content "" leaves the text unset.
        sp.setTitle(title);
        if(content!=null&&!content.equalsIgnoreCase("")){
            sp.setText(content);
        }

        if(iconUrl!=null&&!iconUrl.equalsIgnoreCase("")){
            sp.setImageUrl(iconUrl);
        }
        if(url!=null&&!url.equalsIgnoreCase("")){
            sp.setUrl(url);
        }
    }
}
