/*
 * Makes sure a device id is stored in the default SPUtils preferences under ConfigKey.MY_APP_ID,
 * generating it once through DeviceUuidFactory; later calls find the stored value and change
 * nothing.
 */
package com.braletro.stbkread.base;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.braletro.stbkread.constants.ConfigKey;

public class DeviceUtils {

    /**
     * 记录设备号，StartActivity 读取 ConfigKey.MY_APP_ID
     */
    public static void addDevice(Activity activity) {
        String deviceNo = SPUtils.getInstance().getString(ConfigKey.MY_APP_ID);
        if (StringUtils.isEmpty(deviceNo)) {
            deviceNo = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            SPUtils.getInstance().put(ConfigKey.MY_APP_ID, deviceNo);
        }
    }
}
