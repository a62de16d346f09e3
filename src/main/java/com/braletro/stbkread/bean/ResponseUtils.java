package com.braletro.stbkread.bean;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.braletro.stbkread.constants.Constants;
import com.braletro.stbkread.util.LoginUtils;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.req.ReqLoginBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Answer check and the logged-in user's state (token, user type, VIP end date), kept in SPUtils.
 */
public class ResponseUtils {

    /**
     * User type of a paying member; the end date must also lie ahead.
     */
    private static final String VIP_USER_TYPE = "1";

    /**
     * Code "0" means success. Empty or unreadable JSON is not a success.
     */
    public static boolean isSuccess(String response) {
        try {
            RespCommon common = new Gson().fromJson(response, RespCommon.class);
            return common != null && "0".equals(common.getCode());
        } catch (Exception e) {
            return false;
        }
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(Constants.LOGIN_TOKEN, token);
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(Constants.LOGIN_TOKEN, "");
    }

    public static boolean isLogin() {
        return !StringUtils.isEmpty(getUserToken());
    }

    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(Constants.USER_DATA_UPDATE, flag);
    }

    public static void setUserType(String userType) {
        SPUtils.getInstance().put(Constants.USER_TYPE, userType);
    }

    public static void setExpiresDate(String expiresDate) {
        SPUtils.getInstance().put(Constants.EXPIRES_DATE, expiresDate);
    }

    public static String getExpiresDate() {
        return SPUtils.getInstance().getString(Constants.EXPIRES_DATE, "");
    }

    /**
     * VIP only when logged in, of the VIP type and with an end date still ahead. An end date that
     * can't be read counts as passed.
     */
    public static boolean isVipUser() {
        if (!isLogin() || !VIP_USER_TYPE.equals(SPUtils.getInstance().getString(Constants.USER_TYPE, ""))) {
            return false;
        }
        Date end = parseDate(getExpiresDate());
        return end != null && end.getTime() > System.currentTimeMillis();
    }

    private static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Refreshes the user type and end date from the server when logged in.
     */
    public static void updateLogin() {
        if (isLogin()) {
            LoginUtils.getUserInfo();
        }
    }

    public static void loginOut() {
        SPUtils.getInstance().remove(Constants.LOGIN_TOKEN);
        SPUtils.getInstance().remove(Constants.USER_TYPE);
        SPUtils.getInstance().remove(Constants.EXPIRES_DATE);
    }

    /**
     * Builds the login request from the third-party authorization data.
     */
    public static ReqLoginBean getUserInfo(Map<String, String> data, String type) {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setType(type);
        bean.setOpenId(data.get("openid"));
        bean.setUnionId(data.get("unionid"));
        bean.setNickName(data.get("name"));
        bean.setAvatar(data.get("iconurl"));
        bean.setGender(data.get("gender"));
        return bean;
    }
}
