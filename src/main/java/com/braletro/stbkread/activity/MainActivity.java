/*
 * Hosts the app's main screen: a ViewPager of three fragments driven by a BottomTabView, plus
 * start-up tasks and runtime permission requests. onCreate builds the tabs through initView and
 * initTab. It then runs device registration, config init, an update check and a login refresh.
 * When ads are enabled and the user is not VIP, it fetches an interstitial ad setup through
 * getPlatformAd. currentTab is shared by the tab listener, onPause and onResume, so they can tell
 * the visible fragment when it is shown or hidden. requestPermission stores an AuthCallBack, and
 * the EasyPermissions callbacks fire it once and then clear it.
 */
package com.braletro.stbkread.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.azhon.appupdate.utils.LogUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braletro.stbkread.App;
import com.braletro.stbkread.R;
import com.braletro.stbkread.base.BottomTabView;
import com.braletro.stbkread.base.DeviceUtils;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.callback.AuthCallBack;
import com.braletro.stbkread.config.InitAdConfig;
import com.braletro.stbkread.fragment.BaseFragment;
import com.braletro.stbkread.fragment.IndexFrament;
import com.braletro.stbkread.fragment.MyFrament;
import com.braletro.stbkread.fragment.RecordFragment;
import com.braletro.stbkread.util.AdToponUtils;
import com.braletro.stbkread.util.LoginUtils;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Pages in display order. The adapter, the tab listener and the lifecycle methods all index
     * into this list with currentTab, so its order must match the order in which tabs are added to
     * tabItemViews.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    private BottomTabView bottomTabView;
    /**
     * Filled by initTab in the same order as fragments, and handed out unchanged by
     * getTabItemViews.
     */
    protected ArrayList<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
    /**
     * Both activity and context are set to this in onCreate, before initView and getPlatformAd
     * run; the ad callbacks read them later.
     */
    private Activity activity;
    private Context context;

    /**
     * Pending permission result handler. requestPermission or setAuthCallBack sets it;
     * onPermissionsGranted and onPermissionsDenied call it and set it back to null.
     */
    private AuthCallBack authCallBack;
    /**
     * Request code passed to EasyPermissions.requestPermissions; the result returns through
     * onRequestPermissionsResult.
     */
    private final static int RC_LOCATION_PERM = 123;
    private final static String TAG = "MainActivity";

    /**
     * Share result listener: start, result and error are only logged, and cancel shows a toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            Log.d("ggggg", "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            Log.d("ggggg", "onResult: " + shareMedia);

        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            Log.d("ggggg", "onError: ");

        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            // Tells the user in a short toast that the share was cancelled.
            ToastUtils.showShort("取消分享");
        }
    };

    public ArrayList<BottomTabView.TabItemView> getTabItemViews() {
        return tabItemViews;
    }

    /**
     * Overwrites any handler still pending; a later requestPermission call replaces it in turn.
     */
    public void setAuthCallBack(AuthCallBack authCallBack) {
        this.authCallBack = authCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Global dialog library settings, set before any dialog opens, such as the exit
        // confirmation in onBackPressed.
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        // Must be set before initView and getPlatformAd, since the ad code reads these fields.
        context = this;
        activity = this;
        initView();
        // onCreate runs on the UI thread, so this block runs at once rather than being queued. If
        // any step throws, the steps after it are skipped and nothing is reported.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(this);
                // App.initConfig runs only while InitPayConfig.WX_INIT_FLAG is still false.
                if (!InitPayConfig.WX_INIT_FLAG) {
                    App.initConfig();
                }

                ReqVersion reqVersion = new ReqVersion();
                reqVersion.setAppId("read");
                // Falls back to "Umeng" when no channel is stored; getPlatformAd reads the same
                // key but falls back to "huawei".
                String channelNumber = SPUtils.getInstance().getString("app_channel_no", "Umeng");
                reqVersion.setChannelNumber(channelNumber);
                String versionName = "1.1.3";
                reqVersion.setAppCode(versionName);
                String packageName = "com.braletro.stbkread";
                reqVersion.setPackageName(packageName);
                UpdateChecker checker = UpdateChecker.getInstance(this, reqVersion);
                checker.checkForUpdates();
                ResponseUtils.updateLogin();
            } catch (Exception e) {

            }
        });

        // The ad request is sent only when the ad switch is on and ResponseUtils reports a non-VIP
        // user; both are checked once per creation.
        if (InitAdConfig.isOpenFlag()) {
            if (!ResponseUtils.isVipUser()) {
                getPlatformAd();
            }
        }
        // Points App.instance at this activity; onResume sets it again, so it tracks the most
        // recently resumed instance.
        App.instance = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mInterstitialAd stays null unless the ad listener in getPlatformAd has fired; when set,
        // its three listeners are detached so the ad object no longer holds them.
        if (null != mInterstitialAd) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        bottomTabView = findViewById(R.id.bottomTabView);

        // Must follow the two findViewById calls, because initTab uses viewPager and
        // bottomTabView.
        initTab();
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .init();
    }

    /**
     * 初始化底部菜单
     */
    private void initTab() {
        // Replaces the list each time, so pages 0, 1 and 2 always come from these three fresh
        // instances.
        fragments = new ArrayList<>();
        fragments.add(new IndexFrament());
        fragments.add(new RecordFragment());
        fragments.add(new MyFrament());
        // Returns the prebuilt instances from fragments rather than creating new ones, so
        // onDisplay and onHide reach the same objects the pager shows.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);

        BottomTabView.TabItemView tab1 = new BottomTabView.TabItemView(
                this,
                getResources().getString(R.string.tab_index_name),
                R.color.color_tabTitle,
                R.color.color_tabTitle_selected,
                R.mipmap.tab_ic_home_n,
                R.mipmap.tab_ic_home_s);
        tabItemViews.add(tab1);

        BottomTabView.TabItemView tab2 = new BottomTabView.TabItemView(
                this,
                getResources().getString(R.string.tab_two_name),
                R.color.color_tabTitle,
                R.color.color_tabTitle_selected,
                R.mipmap.tab_ic_bookshelf_n,
                R.mipmap.tab_ic_bookshelf_s);
        tabItemViews.add(tab2);

        // On selection this moves the pager, records the index in currentTab and calls onDisplay
        // on the new page. The previous page gets no onHide here; onHide is only called from
        // onPause.
        bottomTabView.setOnTabItemSelectListener(index -> {
            viewPager.setCurrentItem(index);
            currentTab = index;
            fragments.get(index).onDisplay();

        });

        BottomTabView.TabItemView tab3 = new BottomTabView.TabItemView(
                this,
                getResources().getString(R.string.tab_my_name),
                R.color.color_tabTitle,
                R.color.color_tabTitle_selected,
                R.mipmap.tab_ic_me_n,
                R.mipmap.tab_ic_me_s);
        tabItemViews.add(tab3);
        // The tabs are handed over only after all three exist, so tab index n matches fragments
        // index n.
        bottomTabView.setTabItemViews(tabItemViews);


        // Binds the tab bar to the pager so tab state follows the pager.
        bottomTabView.setUpWithViewPager(viewPager);
        bottomTabView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Index of the visible tab, starting at page 0, so the first onResume calls onDisplay on the
     * first fragment.
     */
    private Integer currentTab = 0;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (currentTab != null) {
            // Tells the visible fragment it is hidden while the activity is paused.
            fragments.get(currentTab).onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentTab != null) {
            // Calls onDisplay again on the page that was visible before the pause.
            fragments.get(currentTab).onDisplay();
        }
        MobclickAgent.onResume(this);
        App.instance = this;
    }

    @Override
    public void onBackPressed() {
        // Back press does not leave at once: confirming calls super.onBackPressed and then
        // App.exitAPP, while "取消" does nothing. setCanCancel(true) lets the dialog be dismissed
        // without a choice.
        SelectDialog.show(this, "温馨提示", "您确定退出应用吗？",
                        "确定", (dialog, which) -> {
                            super.onBackPressed();
                            App.exitAPP();
                        }, "取消",
                        (dialog, which) -> {
                        }).
                setCanCancel(true);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, whatever the request code, so share flows started
        // here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // For request code 2457 with non-null data, a non-empty "resultKey" extra is saved as the
        // user token and then the user info is fetched. An empty or missing value is ignored.
        if (requestCode == 2457 && data != null) {
            try {
                String result = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(result)) {
                    ResponseUtils.setUserToken(result);
                    LoginUtils.getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A successful crop only logs the output path; on a crop error the error is read but not
        // used.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Log.d(TAG, "onActivityResult: " + resultUri.getEncodedPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);

        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Set by either listener callback, whether an ad loaded or none was returned; read in
     * onDestroy.
     */
    ATInterstitial mInterstitialAd;

    /**
     * Sends an asynchronous request for "inscreen" ad settings, using app id, channel, version and
     * adsense code. A network error is ignored. A success reply either starts a TopOn interstitial
     * or passes the settings to AdCommonUtils. A failure reply with code "66" sends a generic
     * "customad" request instead.
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean bean = new ReqPlatAdBean();
            bean.setAdType("inscreen");
            bean.setAppId("read");
            String channelNo = SPUtils.getInstance().getString("app_channel_no", "huawei");
            bean.setChannelNumber(channelNo);
            String versionName = "1.1.3";
            bean.setAppCode(versionName);
            String id = "1099655355073298432";
            bean.setAdsenseCode(id);
            RequestPlatAd.getAdsenseData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Unwraps the raw body before both the success check and the JSON parsing.
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(data)) {
                        Gson gson = new Gson();
                        RespPlatAdBean respPlatAdBean = gson.fromJson(data, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                            // Ads requested from here never ask for permissions themselves, and
                            // they allow a download prompt.
                            reqAdParamBean.setReqPermission(false);
                            reqAdParamBean.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // The SDK key is the remark when it is non-empty, otherwise adKey.
                                // For example, with remark "" and adKey "k", init gets "k".
                                ATSDK.init(context, respPlatAdBean.getData().getAdAppId(),
                                        StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? respPlatAdBean.getData().getAdKey() : respPlatAdBean.getData().getRemark());
                                AdToponUtils adUtils = new AdToponUtils(activity, context, "MainActivity");
                                adUtils.showATInterstitialAd(respPlatAdBean.getData().getAdCodeId(), respPlatAdBean.getData().getAdPosition(), new AdToponUtils.InterstitialListener() {
                                    @Override
                                    public void onAdLoaded(ATInterstitial aTInterstitial) {
                                        mInterstitialAd = aTInterstitial;
                                    }

                                    @Override
                                    public void onNoAdError(ATInterstitial aTInterstitial) {
                                        mInterstitialAd = aTInterstitial;
                                    }
                                });
                                // Returns so a TopOn setup is not also sent to
                                // AdCommonUtils.sendAdRequest below.
                                return;
                            }
                            AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, null, null, false);
                        }
                    } else {
                        Gson gson = new Gson();
                        RespCommon respCommon = gson.fromJson(data, RespCommon.class);
                        // Only the failure code "66" triggers the fallback; any other failure code
                        // ends the callback with no ad request.
                        if ("66".equals(respCommon.getCode())) {
                            ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            reqAdParamBean.setAdType("inscreen");
                            reqAdParamBean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, null, null, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求动态权限
     */
    public void requestPermission(String[] perms, String msg, AuthCallBack authCallBack) {
        // Below Android M this method neither stores the handler nor calls it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.authCallBack = authCallBack;
            // When permissions are missing, a confirm popup appears first; the system request is
            // made only if the user confirms. If the popup is dismissed, the handler stays
            // pending.
            if (!EasyPermissions.hasPermissions(this, perms)) {
                new XPopup.Builder(this)
                        .asConfirm("授权提示", msg,
                                () -> EasyPermissions.requestPermissions(this, msg, RC_LOCATION_PERM, perms)
                        ).show();
            } else {
                // When the permissions are already held, the handler runs at once and is kept,
                // unlike the grant and deny paths, which clear it.
                if (authCallBack != null) {
                    authCallBack.onAuthSuccess();
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions checks the grant results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        LogUtil.d(TAG, "onPermissionsGranted:" + i + ":" + list.size());
        // The handler runs once and is then cleared, so a later permission result cannot reuse it.
        if (authCallBack != null) {
            authCallBack.onAuthSuccess();
            authCallBack = null;
        }
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        LogUtil.d(TAG, "onPermissionsDenied:" + i + ":" + list.size());
        // Rejection follows the same run-once rule: onAuthReject fires and the handler is cleared.
        if (authCallBack != null) {
            authCallBack.onAuthReject();
            authCallBack = null;
        }
    }
}
