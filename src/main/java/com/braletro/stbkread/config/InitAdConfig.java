/*
 * Reads app feature switches from the default SPUtils preference store and turns each one into a
 * boolean, re-reading the stored string on every call because the class holds no state. Most flags
 * count as on only when the stored value is exactly "0". A missing key falls back to "-1", which
 * reads as off. Two methods differ: the privacy-agreement flag needs "1", and the recommend flag
 * defaults to "0", so it reads as on until some other value is stored.
 */
package com.braletro.stbkread.config;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.constants.ConfigKey;

public class InitAdConfig {

    /**
     * Gives back the raw stored string, or "-1" if the key was never written, for callers that
     * need more than the on/off reading.
     */
    public static String getAppAdSwitch(){
        return SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH,"-1");
    }

    //广告开关标识
    public static boolean isOpenFlag() {
        boolean result = false;
        String appAdSwitch = SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH,"-1");
        // Comparing against the literal first means a stored null cannot throw here, and any value
        // other than "0", including "-1" or "1", gives false.
        if ("0".equals(appAdSwitch)) {
            result = true;
        }

        return result;
    }

    public static String getAppPaySwitch(){
        return SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH,"-1");
    }


    //支付开关标识
    public static boolean isOpenPayFlag() {
        boolean result = false;
        String appPaySwitch = SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH,"-1");
        if ("0".equals(appPaySwitch)) {
            result = true;
        }

        return result;
    }

    //游戏开关标识
    public static boolean isOpenGameFlag() {
        boolean result = false;
        String appGameSwitch = SPUtils.getInstance().getString(ConfigKey.APP_GAME_SWITCH,"-1");
        if ("0".equals(appGameSwitch)) {
            result = true;
        }

        return result;
    }

    //弹窗开关标识
    public static boolean isOpendialogSwitch() {
        boolean result = false;
        String dialogSwitch = SPUtils.getInstance().getString(ConfigKey.APP_AD_DIALOG_SWITCH,"-1");
        if ("0".equals(dialogSwitch)) {
            result = true;
        }

        return result;
    }

    //隐私协议标识
    public static boolean isAgreementSwitch() {
        boolean result = false;
        String dialogSwitch = SPUtils.getInstance().getString("ysxy","-1");
        // Unlike the other switches, "1" means on here, and the key is the literal "ysxy" rather
        // than a ConfigKey constant, so it must be written under exactly that string.
        if ("1".equals(dialogSwitch)) {
            result = true;
        }

        return result;
    }

    //应用内推荐标识
    public static boolean isOpenRecommendFlag() {
        boolean result = false;
        // Because the default is "0", this flag is true on a fresh install and becomes false only
        // when some other value is stored.
        String appRecommendSwitch = SPUtils.getInstance().getString(ConfigKey.APP_RECOMMEND_SWITCH,"0");
        if ("0".equals(appRecommendSwitch)) {
            result = true;
        }

        return result;
    }
}
