/*
 * Runs the launch screen. A consent dialog gates start-up: declining exits the app, and accepting
 * initialises app config and analytics, then asks the config service for the keyword
 * "app.ad.switch". Only a first config value of exactly "0" leads to a request for splash ad
 * parameters. Those are shown into mSplashContainer either through AdToponUtils with ATSDK or
 * through AdCommonUtils, chosen by the returned platform. Every ad outcome, failed request,
 * non-success reply or exception ends in goToMainActivity, whose goingToMain flag lets only the
 * first of them schedule the switch to MainActivity.
 */
package com.braletro.stbkread.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.braletro.stbkread.App;
import com.braletro.stbkread.R;
import com.braletro.stbkread.base.DeviceUuidFactory;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.config.InitUmConfig;
import com.braletro.stbkread.util.AdToponUtils;
import com.braletro.stbkread.util.EmptyUtils;
import com.braletro.stbkread.view.YsDialog;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

public class StartActivity extends AppCompatActivity {
    private static final String TAG = "StartActivity";
    /**
     * activity and context both hold this instance, so the anonymous callbacks can pass it to SDK
     * calls where this would mean the callback object.
     */
    private Activity activity;
    private Context context;
    /**
     * Set only on the ATSDK path by the StartListener callbacks, and read in onDestroy to detach
     * that ad's listeners.
     */
    private ATSplashAd splashAd;
    private FrameLayout mSplashContainer;
    /**
     * Starts false and is set once; it stays true for the rest of this activity's life, so later
     * calls to goToMainActivity return at once.
     */
    private boolean goingToMain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        StatusBarUtil.transparencyBar(this);
        mSplashContainer = findViewById(R.id.start_splash_container);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_FFFFFF);
        context = this;
        activity = this;
        // initData runs only from success, so config loading, analytics setup and every network
        // request wait until the dialog is accepted.
        YsDialog.showYsDialog(this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {



                initData();
            }

            @Override
            public void error() {

                App.exitAPP();
            }
        });

    }
    /**
     * App.initConfig and InitUmConfig.init run before checkSplashAd, so both are set up before the
     * ad switch is requested.
     */
    private void initData(){
        App.initConfig();
        InitUmConfig.init(this);
        checkSplashAd();
    }
    /**
     * Delegates to getConfigData with the fixed ad-switch keyword; its reply also stores the ad
     * type and the pay switch.
     */
    private void checkSplashAd(){
        getConfigData("app.ad.switch");
    }

    private void goToMainActivity() {
        // Several ad callbacks below can each reach this; only the first schedules toMainActivity
        // 1.5 s later. new Handler() binds to the calling thread's Looper, so it must be called
        // from a Looper thread such as the main thread.
        if (goingToMain) {
            return;
        }
        goingToMain = true;
        new Handler().postDelayed(() -> toMainActivity(), 1500);
    }


    /**
     * Clears any ad views left in the container, starts MainActivity and finishes, so Back from
     * MainActivity does not return to this splash screen.
     */
    private void toMainActivity() {
        if (mSplashContainer != null){
            mSplashContainer.removeAllViews();
        }
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


        /**
         * Consumes Back and Home while this screen is up, so the key cannot leave it during the
         * consent, config or ad steps; other keys get default handling.
         */
        @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    private void getConfigKey(String configKey){
        try {
            ReqConfig reqParamBean = new ReqConfig();
            reqParamBean.setAppId("read");
            String channelNo = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            reqParamBean.setChannelNumber(channelNo);
            reqParamBean.setAppCode("1.1.3");
            reqParamBean.setKeyword(configKey);
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(getApplicationContext()).getDeviceUuid());
            String deviceNo = SPUtils.getInstance().getString("read");
            if (StringUtils.isEmpty(deviceNo)){
                deviceNo=uuid;
            }
            reqParamBean.setDeviceNo(deviceNo);
            RequestConfig.getData(reqParamBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG,"ERROR:" + e.getMessage());

                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, response);
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    boolean success = ResponseUtils.isSuccess(realResponse);
                    if (success) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        String type ="-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            type = configBean.getData().get(0).getConfigValue();
                        }
                             SPUtils.getInstance().put(configKey,type);
                    }
                }
            });
        }catch (Exception ignored){

        }
    }

    /**
     * The request carries app id "read", app code "1.1.3", the keyword, a channel read from
     * SPUtils with a fixed fallback, and a device number. The device number is the stored "read"
     * preference, or the device UUID when that is empty. An exception while building or sending
     * goes straight to MainActivity, so start-up does not stall.
     */
    private void getConfigData(String configKey){
        try {
            ReqConfig reqParamBean = new ReqConfig();
            reqParamBean.setAppId("read");
            String channelNo = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            reqParamBean.setChannelNumber(channelNo);
            reqParamBean.setAppCode("1.1.3");
            reqParamBean.setKeyword(configKey);
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(getApplicationContext()).getDeviceUuid());
            String deviceNo = SPUtils.getInstance().getString("read");
            if (StringUtils.isEmpty(deviceNo)){
                deviceNo=uuid;
            }
            reqParamBean.setDeviceNo(deviceNo);
            RequestConfig.getData(reqParamBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    // A failed config request skips ads entirely.
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    boolean success = ResponseUtils.isSuccess(realResponse);
                    if (success) {
                        // The defaults "-1", "csjad" and "-1" stay when data is null or empty, and
                        // a blank adType is replaced by "csjad". Example: data [{configValue "0",
                        // adType "", payType "1"}] gives type "0", adType "csjad", payType "1".
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        String type ="-1";
                        String adType= "csjad";
                        String payType ="-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            type = configBean.getData().get(0).getConfigValue();
                            adType = configBean.getData().get(0).getAdType();
                            payType=configBean.getData().get(0).getPayType();
                            if (EmptyUtils.isEmpty(adType)){
                                adType="csjad";
                            }
                        }
                        // All three keys are written on every successful reply, so values from an
                        // earlier launch are replaced, with the defaults when data is empty.
                        SPUtils.getInstance().put("app.ad.switch",type);//返回广告开关是否开启
                        SPUtils.getInstance().put("app.ad.type",adType);//返回广告类型
                        SPUtils.getInstance().put("app.pay.switch",payType);//返回支付开关是否开启

                        // StringUtils.equals is null-safe. Here only the exact string "0" requests
                        // a platform ad; "-1", "1" or a null config value go to MainActivity.
                        if (StringUtils.equals("0",type)){
                            getPlatformAd();
                        }else {
                            goToMainActivity();
                        }
                    }else {
                        goToMainActivity();
                    }


                }
            });
        }catch (Exception e){

            goToMainActivity();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != splashAd) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }

    /**
     * Asks the platform-ad endpoint for a splash placement using fixed app id, app code and
     * adsense code, plus the channel from SPUtils with its own fallback. The reply picks between
     * three paths: the ad platform's SDK, a locally built "customad" request or a server-described
     * request. Otherwise the screen moves on.
     */
    private void getPlatformAd() {

        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("splash");
            reqPlatAdBean.setAppId("read");
            String channelNo = SPUtils.getInstance().getString("app_channel_no", "huawei");
            reqPlatAdBean.setChannelNumber(channelNo);
            reqPlatAdBean.setAppCode("1.1.3");
            reqPlatAdBean.setAdsenseCode("1099655320713560064");

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    goToMainActivity();

                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "返回" + response);
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    boolean success = ResponseUtils.isSuccess(realResponse);
                    if (success) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                        // A successful reply without data cannot describe an ad, so the screen
                        // moves on.
                        if (respPlatAdBean==null||respPlatAdBean.getData()==null) {
                            goToMainActivity();
                            return;
                        }
                        ReqAdParamBean adParamBean = respPlatAdBean.getData();
                        // Disables the download popup and the permission request on the returned
                        // parameters before either platform branch uses them.
                        adParamBean.setDownloadPopup(false);
                        adParamBean.setReqPermission(false);
                        // Platforms are compared ignoring case, so "toponad" and "TopOnAd" both
                        // take the ATSDK path. Any other value, including null, goes to
                        // AdCommonUtils.
                        if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                            ATSDK.setPersonalizedAdStatus(1);
                            // ATSDK is initialised with the remark as its key when the remark is
                            // non-empty, otherwise with adKey. Example: remark "" and adKey "k1"
                            // gives "k1"; remark "r" gives "r".
                            ATSDK.init(context, respPlatAdBean.getData().getAdAppId(), StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? respPlatAdBean.getData().getAdKey() : respPlatAdBean.getData().getRemark());
                            AdToponUtils adToponUtils = new AdToponUtils(activity, context, "StartActivity");
                            adToponUtils.showSplashAd(respPlatAdBean.getData().getAdCodeId(), respPlatAdBean.getData().getAdPosition(), mSplashContainer, respPlatAdBean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                @Override
                                public void onAdLoaded(ATSplashAd atSplashAd) {
                                    // The ad is kept in every callback so onDestroy can detach its
                                    // listeners. A loaded ad is showing; its dismissal moves on.
                                    splashAd = atSplashAd;
                                }

                                @Override
                                public void onNoAdError(ATSplashAd atSplashAd) {
                                    splashAd = atSplashAd;
                                    goToMainActivity();
                                }

                                @Override
                                public void onAdLoadTimeout(ATSplashAd atSplashAd) {
                                    splashAd = atSplashAd;
                                    goToMainActivity();
                                }

                                @Override
                                public void onAdDismiss(ATSplashAd atSplashAd) {
                                    splashAd = atSplashAd;
                                    goToMainActivity();
                                }
                            });
                        } else {
                            // Every one of the five AdCallBackListener outcomes clears the
                            // container and moves on. Since several may fire for one ad, the
                            // goingToMain guard turns repeats into no-ops.
                            AdCommonUtils.sendAdRequest(adParamBean, context, activity, mSplashContainer, new AdCallBackListener() {
                                @Override
                                public void success(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }
                            });
                        }

                    } else {
                        // A non-success body is parsed again to read its code. Code "66" requests
                        // a "customad" splash built from local parameters, "77" requests one from
                        // the server's data, and any other code or an empty body goes straight on.
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                        if (respPlatAdBean != null && "66".equals(respPlatAdBean.getCode())) {
                            // No server data is used here: the request has only the splash type,
                            // the "customad" platform and the two disabled flags.
                            ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            reqAdParamBean.setAdType("splash");
                            reqAdParamBean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(reqAdParamBean, StartActivity.this, StartActivity.this, mSplashContainer, new AdCallBackListener() {
                                @Override
                                public void success(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String msg) {
                                    mSplashContainer.removeAllViews();
                                    goToMainActivity();
                                }
                            });
                        } else if (respPlatAdBean != null && "77".equals(respPlatAdBean.getCode())){
                            // Code "77" without data has nothing to request, so the screen moves
                            // on.
                            if (respPlatAdBean.getData()==null){
                                goToMainActivity();
                            }else {
                                ReqAdParamBean adParamBean = respPlatAdBean.getData();
                                // These callbacks leave the container as it is; toMainActivity
                                // clears it before leaving.
                                AdCommonUtils.sendAdRequest(adParamBean, StartActivity.this, StartActivity.this, mSplashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String msg) {

                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String msg) {

                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String msg) {

                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String msg) {

                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String msg) {

                                        goToMainActivity();
                                    }
                                });
                            }
                        }else {
                            goToMainActivity();
                        }
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            goToMainActivity();
        }

    }



}
