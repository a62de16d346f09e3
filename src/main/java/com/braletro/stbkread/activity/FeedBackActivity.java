/*
 * Feedback screen that sends the user's opinion and phone number to the feedback service and lists
 * earlier feedback. onCreate wires the views, gives the adapter an empty list, then requests the
 * list at once; a successful submit clears the opinion box and requests the list again so the new
 * entry appears. Both requests take their app id and stored login token from newRequest, and both
 * unwrap the reply with ResponseBaseUtils.getRealResponse before checking its code.
 */
package com.braletro.stbkread.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.braletro.stbkread.R;
import com.braletro.stbkread.adapter.FeedBackListAdapter;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.util.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackBean;
import com.zsxf.framework.bean.resp.RespFeedBackBean;
import com.zsxf.framework.request.RequestFeedBack;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Feedback screen: an opinion with a phone number is submitted, and the stored feedback is listed
 * with masked phones, times and replies.
 */
public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity so the anonymous callbacks can show toasts with it.
     */
    private Context context;
    private EditText opinionEdit;
    private EditText phoneEdit;
    private FeedBackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        // Assigned before any request is sent, because the submit callbacks toast with it.
        context = this;
        initView();
        getFeedBackList();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Sizes the top placeholder view to the system status bar height.
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        opinionEdit = findViewById(R.id.feedback_opinion);
        phoneEdit = findViewById(R.id.feedback_phone);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
        RecyclerView listView = findViewById(R.id.feedback_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive through updateData once the list request succeeds.
        adapter = new FeedBackListAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.feedback_submit:
                submit();
                break;
        }
    }

    private ReqFeedBackBean newRequest() {
        ReqFeedBackBean req = new ReqFeedBackBean();
        req.setAppId("read");
        // getUserToken returns an empty string when no token is stored, and the request is still
        // built and sent.
        req.setToken(ResponseUtils.getUserToken());
        return req;
    }

    private void submit() {
        // Trimmed before the empty check, so surrounding spaces never reach the server.
        String opinion = opinionEdit.getText().toString().trim();
        if (EmptyUtils.isEmpty(opinion)) {
            Toast.makeText(context, "请输入您的意见", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqFeedBackBean req = newRequest();
        req.setOpinion(opinion);
        // The phone is not checked: it is sent trimmed, even when empty.
        req.setPhone(phoneEdit.getText().toString().trim());
        RequestFeedBack.addFeedBack(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Success is decided on the unwrapped JSON by ResponseUtils.isSuccess, where only
                // code "0" counts.
                String realResponse = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(realResponse)) {
                    Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                    // Only the opinion is cleared, the phone stays for the next submission, and
                    // the list is reloaded to show the new entry.
                    opinionEdit.setText("");
                    getFeedBackList();
                } else {
                    // On a failed code the server's message is shown, parsed from the same
                    // unwrapped JSON.
                    RespCommon common = new Gson().fromJson(realResponse, RespCommon.class);
                    Toast.makeText(context, common.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getFeedBackList() {
        RequestFeedBack.getFeedBackList(newRequest(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String realResponse = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(realResponse)) {
                    RespFeedBackBean bean = new Gson().fromJson(realResponse, RespFeedBackBean.class);
                    // A successful reply without rows leaves the current list unchanged.
                    if (bean.getRows() != null) {
                        adapter.updateData(bean.getRows());
                    }
                }
            }
        });
    }
}
