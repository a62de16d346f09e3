/*
 * Recharge screen: loads purchasable products into a list, takes the user's choice through
 * selectPro, and pays for the chosen product. The selected field links these steps: it stays null
 * until selectPro runs, and pay does nothing while it is null. Login is checked only when paying,
 * and after a successful payment the user info is requested again from the server.
 */
package com.braletro.stbkread.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.braletro.stbkread.R;
import com.braletro.stbkread.adapter.RechageProAdapter;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.util.LoginUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.pay.PayUtils;
import com.zsxf.framework.request.RequestRechage;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Recharge screen: the products from the server, the chosen one's price, and a pay button that
 * asks the billing service. The VIP state comes only from the server's user info.
 */
public class RechangeActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private RechageProAdapter adapter;
    private TextView priceView;
    /**
     * Product chosen in the list; null until selectPro runs.
     */
    private RechageBean selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        context = this;
        findViewById(R.id.iv_back).setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        priceView = findViewById(R.id.rechage_price);
        findViewById(R.id.rechage_pay).setOnClickListener(this);
        RecyclerView listView = findViewById(R.id.rechage_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; setNewData fills it once the product request succeeds.
        adapter = new RechageProAdapter(new ArrayList<>(), this);
        listView.setAdapter(adapter);
        getProducts();
    }

    private void getProducts() {
        ReqUser req = new ReqUser();
        req.setAppId("read");
        // An empty token is sent when logged out, so products still load for guests.
        req.setToken(ResponseUtils.getUserToken());
        RequestRechage.getProducts(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                String realResponse = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(realResponse)) {
                    RespRechageBean bean = new Gson().fromJson(realResponse, RespRechageBean.class);
                    // A successful reply without data leaves the list as it was.
                    if (bean.getData() != null) {
                        adapter.setNewData(bean.getData());
                    }
                }
            }
        });
    }

    /**
     * Records the product at this position and shows its sale price.
     */
    public void selectPro(int position) {
        // position must be a valid index into the adapter's current data; with three products,
        // position 1 picks the second and shows its sale price after the "¥" sign.
        selected = adapter.getData().get(position);
        priceView.setText("¥" + selected.getSalePrice());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.rechage_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // No product chosen yet: the tap is ignored without any message.
        if (selected == null) {
            return;
        }
        if (!ResponseUtils.isLogin()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback gets a paid flag and a message; the message is shown in every case, and
        // only a paid result requests fresh user info.
        PayUtils.pay(ResponseUtils.getUserToken(), selected, (paid, msg) -> {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            if (paid) {
                LoginUtils.getUserInfo();
            }
        });
    }
}
