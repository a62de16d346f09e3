/*
 * Shows the account tab. It reads login and VIP state from ResponseUtils and routes taps on five
 * rows to login, recharge, two web pages or the about screen. The status text is drawn in
 * onCreateView and redrawn whenever onDisplay is called, so it reflects changes made while the tab
 * was hidden. The recharge row is shown only when InitAdConfig reports the pay switch as open.
 */
package com.braletro.stbkread.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletro.stbkread.R;
import com.braletro.stbkread.activity.AboutActivity;
import com.braletro.stbkread.activity.RechangeActivity;
import com.braletro.stbkread.activity.WebViewActivity;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.config.InitAdConfig;
import com.braletro.stbkread.constants.ConfigKey;
import com.braletro.stbkread.util.LoginUtils;

/**
 * 我的: login state with VIP end date, recharge (only when the pay switch is on), privacy,
 * protocol and about rows.
 */
public class MyFrament extends BaseFragment implements View.OnClickListener {

    private TextView loginText;
    private TextView vipText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        loginText = view.findViewById(R.id.my_login_text);
        vipText = view.findViewById(R.id.my_vip_text);
        // A row set to GONE is not drawn and cannot be tapped, so the listener attached to it
        // below never fires.
        view.findViewById(R.id.my_line_pay).setVisibility(InitAdConfig.isOpenPayFlag() ? View.VISIBLE : View.GONE);
        // One listener serves all five rows, and onClick dispatches on the view id.
        for (int id : new int[]{R.id.my_line_login, R.id.my_line_pay, R.id.my_line_privacy, R.id.my_line_protocol, R.id.my_line_about}) {
            view.findViewById(id).setOnClickListener(this);
        }
        refreshLogin();
        return view;
    }

    @Override
    public void onDisplay() {
        refreshLogin();
    }

    /**
     * The pager may tell this tab it is shown before its views exist; onCreateView draws it then.
     */
    private void refreshLogin() {
        if (loginText == null) {
            return;
        }
        loginText.setText(ResponseUtils.isLogin() ? R.string.my_logged_in : R.string.my_login);
        // The VIP line appears only for VIP users, with the expiry date filled into the my_vip_end
        // string. Otherwise it is hidden, so no stale date remains.
        if (ResponseUtils.isVipUser()) {
            vipText.setText(getString(R.string.my_vip_end, ResponseUtils.getExpiresDate()));
            vipText.setVisibility(View.VISIBLE);
        } else {
            vipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_line_login:
                // A tap while already logged in does nothing.
                if (!ResponseUtils.isLogin()) {
                    new LoginUtils(getActivity()).authLogin();
                }
                break;
            case R.id.my_line_pay:
                startActivity(new Intent(getActivity(), RechangeActivity.class));
                break;
            case R.id.my_line_privacy:
                // Passes a config key name, not an address, under the extra "configKey".
                openWeb(R.string.my_privacy, ConfigKey.APP_PRIVACY_URL);
                break;
            case R.id.my_line_protocol:
                openWeb(R.string.my_protocol, ConfigKey.APP_PROTOCOL_URL);
                break;
            case R.id.my_line_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    /**
     * title is a string resource id, resolved to text here before it is put in the intent.
     */
    private void openWeb(int title, String configKey) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", getString(title));
        intent.putExtra("configKey", configKey);
        startActivity(intent);
    }
}
