/*
 * Shares an image to WeChat friends, WeChat Moments or QQ, or a titled link with a remote image to
 * QZone, choosing the ShareSDK platform by name and reacting to the outcome. share fills
 * Platform.ShareParams per platform and sets this object as the listener; the SDK then calls
 * onComplete, onCancel or onError, which post codes 1 to 5 to the handler. For the three success
 * codes the handler posts a MessageEvent tagged "shareSucc" on the default EventBus before the
 * Toast, so subscribers learn of a completed share. Cancel and failure only show a Toast.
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
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.member.wode.bean.TaskCardBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

//分享图片
public class SharePlatformImg extends Activity implements PlatformActionListener {

    private Context context;
    private ArrayList<TaskCardBean> dataInfo =new ArrayList<>();
    private boolean isRequestShare=false;
    public SharePlatformImg(Context context){
        this.context=context;
    }


    /**
     * No Looper is passed, so this binds to the Looper of the thread that creates this object, and
     * construction throws on a thread without one. Codes: 1 WeChat friend, 2 Moments, 3 QQ or
     * QZone success, 4 cancel, 5 failure; other codes are ignored.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Each success case posts the event before the Toast, so subscribers get it even
                // if both the Toast and its fallback throw.
                case 1: {
                    // 成功
                    EventBus.getDefault().post(new MessageEvent("", "shareSucc"));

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
                    EventBus.getDefault().post(new MessageEvent("", "shareSucc"));

                    try {
                        Toast.makeText(context, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex){
                        // 显示一个没有焦点的message提示
                        Tools.ShowToast("分享成功");
                    }
                }
                break;

                case 3:
                    //QQ分享成功
                    EventBus.getDefault().post(new MessageEvent("", "shareSucc"));
                    try {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex){
                        // 显示一个没有焦点的message提示
                        Tools.ShowToast("分享成功");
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
        // Cancel posts no "shareSucc" event, so subscribers hear nothing when the user backs out.
        handler.sendEmptyMessage(4);
    }

    /**
     * 分享成功后的回调方法
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // The "Qzone" branch of share sends through QZone.NAME, and its success also arrives here
        // as code 3.
        if(arg0.getName().equals(Wechat.NAME)) {//分享给微信好友
            handler.sendEmptyMessage(1);
        }
        else if(arg0.getName().equals(WechatMoments.NAME)){//分享给微信朋友圈
            handler.sendEmptyMessage(2);
        }
        else if(arg0.getName().equals(QQ.NAME) || arg0.getName().equals(QZone.NAME)){//分享给QQ
            handler.sendEmptyMessage(3);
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
     * iconUrl：分享的图片路径
     * url: 分享的url地址
     */
    public void share(String platformName, String title, String content, String iconUrl, String url,String shareInfo){
        Platform.ShareParams sp = new Platform.ShareParams();

        // Names match without case and platformName must be non-null; an unmatched name sends
        // nothing. Example: "Weixin" fails "pengyou", matches "weixin", and shares an image
        // through Wechat.NAME.
        if(platformName.equalsIgnoreCase("pengyou")){
            // With SHARE_IMAGE, setSharePlatform passes iconUrl to setImagePath, so for the two
            // WeChat branches it is treated as a local file path rather than a remote URL.
            sp.setShareType(Platform.SHARE_IMAGE);
            setSharePlatform(sp,title, content, iconUrl, url);
            // setSharePlatform in this class does not set url, so this is the only place the link
            // is added; a null or empty url leaves it unset.
            if(url != null && !url.equalsIgnoreCase("")){
                sp.setUrl(url);
            }
            Platform friendsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);   //朋友圈对象
            friendsPlatform.setPlatformActionListener(this); // 设置分享事件监听器
            friendsPlatform.share(sp);
        }
        else if(platformName.equalsIgnoreCase("weixin")){
            sp.setShareType(Platform.SHARE_IMAGE);
            setSharePlatform(sp,title, content, iconUrl, url);
            if(url != null && !url.equalsIgnoreCase("")){
                sp.setUrl(url);
            }
            Platform weixinPlatform = ShareSDK.getPlatform(Wechat.NAME); // 微信好友对象
            weixinPlatform.setPlatformActionListener(this); // 设置分享事件回调
            // 执行图片分享
            weixinPlatform.share(sp);

        }else if(platformName.equalsIgnoreCase("qq")){
            // QQ gets only an image path: no share type, title or text are set, and a null iconUrl
            // sends the params with nothing filled in.
            Platform.ShareParams sp2 = new Platform.ShareParams();

            if(iconUrl!=null){
                sp2.setImagePath(iconUrl);
            }
            Platform qqPlatform = ShareSDK.getPlatform (QQ.NAME);
            qqPlatform.setPlatformActionListener(this); // 设置分享事件回调
            qqPlatform.share(sp2);

        }else if(platformName.equalsIgnoreCase("Qzone")){
            // This branch sets no share type. It sends the title, text, title link and a remote
            // image URL through the QZone platform.
            Platform.ShareParams sp2 = new Platform.ShareParams();
            sp2.setTitle(title);
            sp2.setText(content);
            if(url != null){
                sp2.setTitleUrl(url); // 标题的超链接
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
        // The title is always set, even when null; the text only when non-empty.
        sp.setTitle(title);
        if(content!=null&&!content.equalsIgnoreCase("")){
            sp.setText(content);
        }
        // The image path is set without a null or empty check, so whatever iconUrl holds is passed
        // to the SDK.
        sp.setImagePath(iconUrl);

    }
}
