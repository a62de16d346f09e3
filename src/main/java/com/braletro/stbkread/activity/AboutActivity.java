/*
 * Shows the about/settings screen with a back arrow and rows for clearing, update check, rating,
 * sign-out and account deletion. onClick dispatches each row by view id. Sign-out and deletion
 * each go through a confirmation SelectDialog first. Both then clear the local login through
 * ResponseUtils, set the global refresh flag to "1", hide the account rows and revoke the
 * SHARE_MEDIA.WEIXIN authorization through UMShareAPI. onActivityResult forwards results to
 * UMShareAPI so those authorization flows can finish.
 */
package com.braletro.stbkread.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.R;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.bean.ResponseUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.util.UpdateChecker;

import java.util.Map;

import okhttp3.Call;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag for Log output, used by the onStart callback in logOff.
     */
    private String TAG = "AboutActivity";

    /**
     * Holds this activity; set in onCreate before initView registers listeners, and read later by
     * the delayed toast lambda.
     */
    private Context context;
    private LinearLayout my_line_clear;
    private LinearLayout my_line_logoff;
    private View my_line_logoff_line;
    private LinearLayout my_line_loginout;
    private View my_line_loginout_line;
    private TextView about_app_version;
    private LinearLayout my_line_update;
    private ImageView ivBack;
    private LinearLayout my_line_grade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        // Must be assigned before initView, because any click handler registered there may use it.
        context = this;
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        my_line_clear = findViewById(R.id.my_line_clear);
        my_line_update = findViewById(R.id.my_line_update);
        my_line_logoff = findViewById(R.id.my_line_logoff);
        my_line_loginout = findViewById(R.id.my_line_loginout);
        my_line_logoff_line = findViewById(R.id.my_line_logoff_line);
        my_line_loginout_line = findViewById(R.id.my_line_loginout_line);
        about_app_version = findViewById(R.id.about_app_version);
        my_line_clear.setOnClickListener(this);
        my_line_update.setOnClickListener(this);
        my_line_logoff.setOnClickListener(this);
        my_line_loginout.setOnClickListener(this);
        my_line_grade = findViewById(R.id.my_line_grade);
        my_line_grade.setOnClickListener(this);
        // Visibility is decided once here from the login state; loginOut and logOff later hide
        // these same four views, so the screen matches the new state without being recreated.
        if (ResponseUtils.isLogin()) {
            my_line_logoff.setVisibility(View.VISIBLE);
            my_line_loginout.setVisibility(View.VISIBLE);
            my_line_logoff_line.setVisibility(View.VISIBLE);
            my_line_loginout_line.setVisibility(View.VISIBLE);
        } else {
            my_line_logoff.setVisibility(View.GONE);
            my_line_loginout.setVisibility(View.GONE);
            my_line_logoff_line.setVisibility(View.GONE);
            my_line_loginout_line.setVisibility(View.GONE);
        }
        // This literal matches the appCode sent in checkUpdate, so both must change together.
        about_app_version.setText("1.1.3");
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart only by view id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // supportFinishAfterTransition lets any return transition play before finishing;
                // onBackPressed uses the same call.
                supportFinishAfterTransition();
                break;
            case R.id.my_line_clear:
                // A Handler made on the main thread posts to its looper, so the toast shows on the
                // UI thread 500 ms after the tap.
                Handler handler = new Handler();
                handler.postDelayed(() -> Toast.makeText(context, "清理成功", Toast.LENGTH_LONG).show(), 500);
                break;
            case R.id.my_line_update:
                checkUpdate();
                break;
            case R.id.my_line_loginout:
                tipLoginOut("您确定要退出吗？");
                break;
            case R.id.my_line_logoff:
                // Only the "确定" button runs logOff; the "取消" listener is empty, so that button
                // just closes the dialog, and setCanCancel(true) also allows dismissing it.
                SelectDialog.show(this, "温馨提示", "您确定要注销吗？", "确定",
                        (dialog, which) -> logOff(),
                        "取消",
                        (dialog, which) -> {
                        }).setCanCancel(true);
                break;
            case R.id.my_line_grade:
                evaluate();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same transition-aware finish as the iv_back arrow.
        supportFinishAfterTransition();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The channel comes from the SPUtils key "app_channel_no" and falls back to "Umeng" when
        // nothing is stored.
        ReqVersion version = new ReqVersion();
        version.setAppId("read");
        version.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        version.setAppCode("1.1.3");
        version.setPackageName("com.braletro.stbkread");
        // The checker is built for this activity with the request above; checkForUpdates then runs
        // the check.
        UpdateChecker checker = UpdateChecker.getInstance(this, version, true);
        checker.checkForUpdates();
    }

    /**
     * 退出 dialog
     */
    private void tipLoginOut(String title) {
        // The title argument becomes the dialog message; only the confirm button calls loginOut.
        SelectDialog.show(this, "温馨提示", title, "确定",
                (dialog, which) -> loginOut(),
                "取消",
                (dialog, which) -> {
                }).setCanCancel(true);
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // The local session is cleared first, then user data is marked for a global refresh, as in
        // logOff.
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        // These are the same four views that initView shows when the user is logged in.
        my_line_logoff.setVisibility(View.GONE);
        my_line_loginout.setVisibility(View.GONE);
        my_line_logoff_line.setVisibility(View.GONE);
        my_line_loginout_line.setVisibility(View.GONE);

        // The revoke result is ignored, because every callback below is empty.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * 账户注销
     */
    public void logOff() {
        // userLogOff is asynchronous and its callbacks are empty, so the local sign-out below runs
        // right away whatever the server answers; the catch only covers exceptions thrown while
        // building or sending the request.
        try {
            ReqUser reqUser = new ReqUser();
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId("read");
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From here the steps mirror loginOut: clear the session, flag a refresh, hide the account
        // rows and revoke the authorization.
        ResponseUtils.loginOut();
        //设置全局刷新标记
        ResponseUtils.setUserDataUpdate("1");
        my_line_logoff.setVisibility(View.GONE);
        my_line_loginout.setVisibility(View.GONE);
        my_line_logoff_line.setVisibility(View.GONE);
        my_line_loginout_line.setVisibility(View.GONE);

        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only the start of the revoke is logged; completion, error and cancel are
                // ignored.
                Log.d(TAG, " onStart:" + share_media);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * 应用评价
     */
    private void evaluate() {
        // "立即评价" opens the EvaluateDialogUtil dialog with a null second argument, and "我要吐槽"
        // starts FeedBackActivity instead.
        SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价",
                (dialog, which) -> {
                    EvaluateDialogUtil.showEvaluateDialog(this, null);
                },
                "我要吐槽",
                (dialog, which) -> {
                    startActivity(new Intent(this, FeedBackActivity.class));
                }).setCanCancel(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so its deleteOauth flows can receive replies from the
        // platform's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
