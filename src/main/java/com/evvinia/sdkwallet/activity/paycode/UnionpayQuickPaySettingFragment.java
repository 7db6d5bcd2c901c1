/*
 * Shows the host activity's account number in masked form and closes that host when either the
 * back image or the experience text is tapped. initView reads the number only when the host is a
 * YunQuickPaySettingActivityAip; otherwise the field keeps its empty default. Both click handlers
 * share finishHostActivity.
 */
package com.evvinia.sdkwallet.activity.paycode;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseFragment2;

public class UnionpayQuickPaySettingFragment extends BaseFragment2 {

    /**
     * Starts empty so that initView can display it unchanged when the host is not the expected
     * activity.
     */
    private String accountNumber = "";
    private ImageView backButton;
    private TextView accountView, experienceView;


    @Override
    public void initView() {
        if (getActivity() instanceof YunQuickPaySettingActivityAip) {
            accountNumber = ((YunQuickPaySettingActivityAip) getActivity()).accountNumber;
        }

        backButton = (ImageView) findView(R.id.img_back_close_page);
        accountView = (TextView) findView(R.id.tv_unionpay_yun_account);
        experienceView = (TextView) findView(R.id.tv_use_exprerience);
        // 只显示账号的前四位和后四位
        if (accountNumber != null && accountNumber.length() >= 4) {
            // Only the first four and last four characters survive. A value shorter than eight
            // characters repeats part of its middle: "123456" becomes "1234**** ****3456".
            accountNumber = accountNumber.substring(0, 4) + "**** ****" + accountNumber.substring(accountNumber.length() - 4);
        }
        // The masking above is applied only when there are at least four characters. For example,
        // "6222021234567890" shows as "6222**** ****7890".
        accountView.setText(accountNumber);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHostActivity();
            }
        });

        experienceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHostActivity();
            }
        });
    }

    /**
     * Does nothing when the fragment is detached, because getActivity() is then null and fails the
     * instanceof check. It also does nothing when the fragment sits in any other activity.
     */
    private void finishHostActivity() {
        Activity activity = getActivity();
        if (activity instanceof YunQuickPaySettingActivityAip) {
            activity.finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.tl_fragment_unionpay_quick_pay_setting_two, null);
    }
}
