/*
 * Shows the screen that confirms a payment. showActivity packs an order id and a traceability code
 * into the launching Intent, and initParams reads them back into fields. bindData writes the code
 * into its text view. registerListener wires the title bar's left button to close the screen, and
 * the go-to-order text to open OrderDetailActivity for the stored order id and then finish. The
 * launcher and the reader share the same extra-key constants, so both sides must keep using them.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.order.activity.OrderDetailActivity;

/**
 * Description: 支付成功界面
 */
public class PaySuccessActivity extends BaseAdtAppActivity {

    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_TRACEABILITY_CODE = "param_traceability_code";// 溯源代码

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.tvTraceabilityCode)
    TextView tvTraceabilityCode;// 溯源代码

    @BindView(R.id.tvGotoOrder)
    TextView tvGotoOrder;// 跳转订单

    private String mOrderId;
    private String mTraceabilityCode;

    public static void showActivity(Activity activity, String orderId, String traceabilityCode) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_TRACEABILITY_CODE, traceabilityCode);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // With no Intent, both fields stay null and bindData still runs on them.
        if (null == intent) {
            return;
        }

        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
        mTraceabilityCode = intent.getStringExtra(PARAM_TRACEABILITY_CODE);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int i) {
                switch (i) {
                    case R.id.left_layout:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        tvGotoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the detail screen takes this page off the back
                // stack, so going back from the order detail does not land here again.
                OrderDetailActivity.startActivity(PaySuccessActivity.this, mOrderId);
                finish();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        tvTraceabilityCode.setText(mTraceabilityCode + "");
    }
}
