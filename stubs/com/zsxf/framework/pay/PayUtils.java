// Stand-in for the maker's framework SDK (com.zsxf.framework): the billing service, which is not
// rebuilt. It answers unpaid; only a test's own call to setAnswerPaid makes it answer paid, and
// then the stand-in Backend records the purchase for the user of the token.
package com.zsxf.framework.pay;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.request.Backend;

import okhttp3.Call;

public class PayUtils {
    private static boolean answerPaid = false;

    public interface PayListener {
        void onPayResult(boolean paid, String msg);
    }

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static void pay(String token, RechageBean product, PayListener listener) {
        if (!answerPaid) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPayResult(false, "支付未完成"));
            return;
        }
        PaidOrder order = new PaidOrder();
        order.token = token;
        order.productId = product.getId();
        Backend.request("paid", order, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onPayResult(false, "支付未完成");
            }

            @Override
            public void onResponse(String response, int id) {
                boolean paid = "0".equals(new Gson().fromJson(response, RespCommon.class).getCode());
                listener.onPayResult(paid, paid ? "支付成功" : "支付未完成");
            }
        });
    }

    private static class PaidOrder {
        String token;
        String productId;
    }
}
