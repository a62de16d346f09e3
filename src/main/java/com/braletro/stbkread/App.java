/*
 * Sets up process-wide state: onCreate registers the application with the utility library and
 * opens the local database before any screen starts, while initConfig and exitAPP are static
 * helpers called later.
 */
package com.braletro.stbkread;

import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.braletro.stbkread.SQLite.DBRepository;
import com.braletro.stbkread.activity.MainActivity;
import com.zsxf.framework.pay.InitPayConfig;

public class App extends Application {

    public static MainActivity instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DBRepository.init(this);
    }

    /**
     * 同意隐私协议后的初始化
     */
    public static void initConfig() {
        // Utils.getApp() returns the application registered by Utils.init in onCreate.
        InitPayConfig.init(Utils.getApp());
    }

    /**
     * 退出应用
     */
    public static void exitAPP() {
        ActivityUtils.finishAllActivities();
    }
}
