/*
 * Collects string keys for user session data, content item fields and health check-in settings,
 * along with numeric defaults for step and drink goals. The class only holds constants and does no
 * work.
 */
package com.braletro.stbkread.constants;

public class Constants {
    public static final String USER_DATA_UPDATE = "user_data_update";
    public static final String USER_NAME = "user_name";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_TYPE = "user_type";
    public static final String CUR_CICY = "CUR_CICY";
    public static final String CUR_USER_DATA = "CUR_USER_DATA";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String EXPIRES_DATE = "expires_date";

    public static final String sourceId = "sourceId";
    public static final String sourceDuration = "sourceDuration";
    public static final String sourceViews = "sourceViews";
    public static final String sourceKeywords = "sourceKeywords";
    public static final String coverImage = "coverImage";
    public static final String sourceTitle = "sourceTitle";
    public static final String sourceItemName = "sourceItemName";
    public static final String sourceItemId = "sourceItemId";
    public static final String sourceUrl = "sourceUrl";
    public static final String adFlag = "adFlag";
    /**
     * Both hold "-1", the same value InitAdConfig uses as the default for a missing switch and
     * reads as off.
     */
    public static final String appAdSwitchFlag = "-1";
    public static final String appPayTypeFlag = "-1";
    /**
     * Keys for passing item fields and flags around, for example as extras or preference names;
     * each value is the string the reader must look up.
     */
    public static final String appFirstStart = "appFirstStart";
    public static final String appAdTypeFlag = "csjad";
    public static final String sourceItemDesc = "sourceDesc";
    public static final String fromType = "fromType";


    /**
     * These are per-step conversion factors. The default 6000-step target gives 6000 × 0.0007 =
     * 4.2 km and 6000 × 0.027 = 162 calories.
     */
    public static final Float ONE_STEPS_TO_KILOMETRE = 0.0007f;
    public static final Float ONE_STEPS_TO_CALORIE = 0.027f;
    /**
     * These are boxed Integers, and 6000 and 3000 lie outside Java's small-integer cache. Two
     * boxed values compared with == may differ even when they are equal, so use equals or unbox
     * first.
     */
    public static final Integer DEFAULT_TARGET_STEPS = 6000;
    public static final Integer DEFAULT_TARGET_DRINK = 3000;

    // 饮水打卡设置
    public static final String USER_SET_TARGET_DRINK = "USER_SET_TARGET_DRINK";
    /**
     * The constant name and its stored string differ: OPEN_DRINK_SET stores under
     * "USER_OPEN_DRINK_SET". The same holds for the weight and eat keys below.
     */
    public static final String OPEN_DRINK_SET = "USER_OPEN_DRINK_SET";
    // 体重打卡
    public static final String USER_SET_BODY_DATA = "USER_SET_BODY_DATA";
    public static final String OPEN_WEIGHT_SET = "USER_OPEN_WEIGHT_SET";
    // 饮食打卡
    public static final String OPEN_EAT_SET = "USER_OPEN_EAT_SET";
    // 记录行走步数目标
    public static final String USER_SET_TARGET_STEPS = "USER_SET_TARGET_STEPS";
}
