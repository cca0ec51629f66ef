// Stand-in for ShareSDK (not served): hands out the platform of a given name.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
