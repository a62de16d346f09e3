// Stand-in for the maker's framework SDK (com.zsxf.framework): the sign-in screen, a service that
// is not rebuilt. A plain screen built in code: a phone-number field and a 登录 button. It logs in
// through RequestLogin and returns the token with RESULT_OK under the extra named by "resultKey".
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import okhttp3.Call;

public class LoginBaseActivity extends Activity {
    private EditText phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        phoneView = new EditText(this);
        phoneView.setHint("请输入手机号");
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> login());
        root.addView(phoneView);
        root.addView(login);
        setContentView(root);
    }

    private void login() {
        String phone = phoneView.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqLoginBean req = new ReqLoginBean();
        req.setAppId(getIntent().getStringExtra("myAppId"));
        req.setType("1");
        req.setPhone(phone);
        RequestLogin.login(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginBaseActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                RespLoginBean bean = new Gson().fromJson(response, RespLoginBean.class);
                if (!"0".equals(bean.getCode())) {
                    Toast.makeText(LoginBaseActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra(getIntent().getStringExtra("resultKey"), bean.getData());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
