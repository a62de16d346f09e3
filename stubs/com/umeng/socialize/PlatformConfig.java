// Stand-in for Umeng share's PlatformConfig: no share or sign-in platform is rebuilt, so the
// WeChat settings have nothing to configure.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
