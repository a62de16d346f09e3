/*
 * Sets up the Umeng analytics and share SDKs, and saves the chosen channel and the device OAID in
 * SPUtils so other code can read them later. The channel comes from UmUtils, with the static
 * channelNo used when that name is empty. Any exception is logged and swallowed, so init never
 * throws to its caller, but every step after the failing one is skipped.
 */
package com.braletro.stbkread.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.braletro.stbkread.base.UmUtils;
import com.braletro.stbkread.constants.ConfigKey;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.socialize.PlatformConfig;

public class InitUmConfig {
    public static String appKey = "YOUR_UMENG_APP_KEY";
    public static String channelNo = "Umeng";

    public static void init(Context context){
        // Starts as the static default and is replaced only by a non-empty channel name, so a null
        // or "" name keeps "Umeng".
        String channelNoDefalt = channelNo;

        try {

            String channelName = UmUtils.getChannelName(context);
            if(!TextUtils.isEmpty(channelName)){
                channelNoDefalt = channelName;
            }
            // The channel is saved before the SDK calls below, so it is already stored even if one
            // of them throws.
            SPUtils.getInstance().put(ConfigKey.APP_CHANNEL_NO, channelNoDefalt);

            //注册SDK
            UMConfigure.init(context, appKey, channelNoDefalt, UMConfigure.DEVICE_TYPE_PHONE, null);
            // AUTO page mode lets the SDK record page views by itself, without manual page start
            // and end calls.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            //配置分享的app id 和secret
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setWXFileProvider("com.braletro.walk.fileprovider");

            // The OAID arrives through this listener, possibly after init has returned, so
            // APP_AOID may be unset until the callback runs.
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    //避免oaid获取不到时为null,当然也可以根据业务自定义
                    if (StringUtils.isEmpty(oaid)) {
                        // A null or empty OAID is stored as "", so once the callback has run,
                        // readers get a string and never null.
                        SPUtils.getInstance().put(ConfigKey.APP_AOID, "");
                    }else{
                        SPUtils.getInstance().put(ConfigKey.APP_AOID, oaid);
                    }
                }
            });


        }catch (Exception e){
            Log.e("友盟初始化异常", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

    }

}
