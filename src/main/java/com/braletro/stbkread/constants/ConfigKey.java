/*
 * Holds string keys shared by the config classes. The APP_* names are SPUtils keys for switches,
 * URLs, the channel and the OAID; for example, InitAdConfig reads APP_AD_SWITCH, and InitUmConfig
 * writes APP_CHANNEL_NO and APP_AOID. The other constants are plain identifiers with fixed values.
 */
package com.braletro.stbkread.constants;

public class ConfigKey {
    public static final String MY_APP_ID = "read";

    public static final String APP_CHANNEL_NO = "app_channel_no";
    public static final String APP_AD_TYPE = "app.ad.type";
    public static final String APP_AD_SWITCH = "app.ad.switch";
    public static final String APP_AD_DIALOG_SWITCH = "app.ad.dialog.switch";
    public static final String APP_PAY_SWITCH = "app.pay.switch";
    public static final String APP_GAME_SWITCH = "app.game.switch";
    public static final String APP_PRIVACY_URL = "app.privacy.url";
    public static final String APP_PROTOCOL_URL = "app.protocol.url";
    public static final String APP_CONTACT_URL = "app.contact.url";
    public static final String APP_CONTACT_QQ_URL = "app.contact.qq.url";
    public static final String APP_RECOMMEND_SWITCH = "app.recommend.switch";

    /**
     * This has the same value as Constants.appAdTypeFlag, so either constant matches the stored ad
     * type "csjad".
     */
    public static final String AD_CSJ = "csjad";
    public static final String APP_AOID = "app_aoid";

    public static final String INDEX_BANNER = "index_banner";
    public static final String index_course = "index_course";
    public static final String index_news = "index_news";
    public static final String detail_video = "detail_video";



}
