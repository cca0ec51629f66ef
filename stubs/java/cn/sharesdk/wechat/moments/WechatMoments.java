// Stand-in for ShareSDK (not served): names the WeChat Moments platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
