/*
 * Shows the outcome of a recharge or payment from the launching intent's extras. The type picks
 * the action word used in the title and status line, and state picks the success or failure icon
 * and wording. A card line appears only when a card number is passed. The screen makes no calls of
 * its own, and the done button just closes it.
 */
package com.evvinia.sdkwallet.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.format.AmountFormatter;
import com.evvinia.sdkwallet.util.CardNoMasker;
import com.evvinia.sdkwallet.util.StringUtils;

/**
 * 交易结果页. Extras: type ("1" recharge, "10007" payment), amount in fen, state ("1" success),
 * and for a card payment cardNo and cardName.
 */
public class StateActivity extends BaseActivity2 {
    public static final String TYPE_RECHARGE = "1";
    public static final String TYPE_PAY = "10007";

    @Override
    public void setLayout() {
        setContentView(R.layout.wallet_activity_state, MODE_TITLE | MODE_BACK);
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras();
        // With no extras an empty Bundle is used, so every getString below returns null and the
        // screen shows a failed generic 交易 result instead of crashing.
        if (extras == null) {
            extras = new Bundle();
        }
        String type = extras.getString("type");
        // Any type other than the two constants, null included, falls back to 交易; for example,
        // type "10007" gives the title 支付结果.
        String action = TYPE_RECHARGE.equals(type) ? "充值" : TYPE_PAY.equals(type) ? "支付" : "交易";
        boolean success = "1".equals(extras.getString("state"));
        getTitlebarView().setTitle(action + "结果");

        ImageView icon = findViewById(R.id.iv_wallet_state_icon);
        icon.setImageResource(success ? R.drawable.wallet_state_success : R.drawable.wallet_state_failed);
        ((TextView) findViewById(R.id.tv_wallet_state)).setText(action + (success ? "成功" : "失败"));
        ((TextView) findViewById(R.id.tv_wallet_state_amount))
                .setText("¥" + AmountFormatter.formatAmount(extras.getString("amount")));

        TextView cardView = findViewById(R.id.tv_wallet_state_card);
        String cardNo = extras.getString("cardNo");
        if (StringUtils.isEmpty(cardNo)) {
            cardView.setVisibility(View.GONE);
        } else {
            String cardName = extras.getString("cardName");
            // A null cardName drops both the name and its trailing space, leaving only the masked
            // number.
            cardView.setText((cardName == null ? "" : cardName + " ") + CardNoMasker.mask(cardNo));
        }

        Button done = findViewById(R.id.btn_wallet_state_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
