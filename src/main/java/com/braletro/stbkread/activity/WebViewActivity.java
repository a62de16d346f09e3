/*
 * Shows a web page in a WebView under a title bar, taking the "title" and "url" intent extras.
 * When url is empty, it reads "configKey", asks the config service for that keyword and loads the
 * first returned config value. setData installs a client that keeps every navigation inside this
 * view, shows a loading dialog from page start to finish, and cancels pages with SSL errors. It
 * then applies the settings and loads the URL. Both the back icon and the Back key finish with the
 * shared-element transition.
 */
package com.braletro.stbkread.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.braletro.stbkread.R;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.util.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webCommonView;
    private ImageView ivBack;
    private TextView titleView;
    /**
     * One dialog serves both the config request and page loading, and each of them shows and
     * dismisses it.
     */
    private PromptDialog promptDialog;
    private String TAG="WebViewActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_FFFFFF);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        titleView=findViewById(R.id.web_view_title);
        webCommonView=findViewById(R.id.web_common_view);
        promptDialog = new PromptDialog(this);
       // Failures while reading extras or starting the load are only printed, leaving an empty
       // page.
       try {
           String title = getIntent().getStringExtra("title");
           String url = getIntent().getStringExtra("url");
           if (!TextUtils.isEmpty(title)){
               titleView.setText(title);
           }
           // A non-empty url extra wins; configKey is read only when url is null or empty.
           if(EmptyUtils.isNotEmpty(url)){
               setData(url);
           }else {
               String configKey = getIntent().getStringExtra("configKey");
               getWebViewUrl(configKey);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
    private void setData(String url) {


        webCommonView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading a page whose certificate fails checks instead of
                // proceeding with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same view and returns true, so the system does
                // not hand the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for each page start, including redirects and followed links, and
                // onPageFinished dismisses the dialog again.
                promptDialog.showLoading("加载中...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                promptDialog.dismiss();
            }
        });


        // Settings are applied after the client is set and before loadUrl, so the first load
        // already uses them.
        WebSettings webSettings = webCommonView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setBlockNetworkLoads(false);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webCommonView.loadUrl(url);

    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.iv_back){
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
    /**
     * Builds a ReqConfig with the same fixed app id and app code as the launch screen, but without
     * a device number. The loading dialog is dismissed on error, on response and in the catch, so
     * it never stays up.
     */
    private void getWebViewUrl(String configKey){
        try {
            promptDialog.showLoading("加载中...");
            ReqConfig reqParamBean = new ReqConfig();
            reqParamBean.setAppId("read");
            String channelNo = SPUtils.getInstance().getString("app_channel_no", "huawei");
            reqParamBean.setChannelNumber(channelNo);
            reqParamBean.setAppCode("1.1.3");
            reqParamBean.setKeyword(configKey);
            RequestConfig.getData(reqParamBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    promptDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // The reply is parsed without a success check. When data is null or empty,
                    // setData is never called and the page stays blank.
                    ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                    if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                        setData(configBean.getData().get(0).getConfigValue());
                    }
                }
            });
        }catch (Exception ignored){
            promptDialog.dismiss();
        }
    }
}
