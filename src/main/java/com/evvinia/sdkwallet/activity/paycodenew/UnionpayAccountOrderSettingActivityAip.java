/*
 * Lets the user reorder payment methods by dragging rows, then sends the new order to the server.
 * init wires a vertical list, its adapter and a drag helper around the shared orderItems list,
 * then starts the query. onActionCompleted fills that list from a comma-separated code string and
 * shows the masked account. Dragging swaps entries in orderItems directly, so saveOrder joins the
 * codes in the current on-screen order. The query and the save use the same request, with FLAG 0
 * or 1, and their results are told apart by callback tags.
 */
package com.evvinia.sdkwallet.activity.paycodenew;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.activity.conbinationpayorder.DragItemHelper;
import com.evvinia.sdkwallet.adapter.recycle.BaseQuickAdapter;
import com.evvinia.sdkwallet.adapter.recycle.BaseViewHolder;
import com.evvinia.sdkwallet.net.entity.RequestParams;
import com.evvinia.sdkwallet.net.request.ApiClient;
import com.evvinia.sdkwallet.net.request.ResponseCallback;
import com.evvinia.sdkwallet.net.listener.ActionListener;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.ui.ListDividerDecoration;
import com.evvinia.sdkwallet.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnionpayAccountOrderSettingActivityAip extends BaseActivity2 implements ActionListener {

    private RecyclerView payAccountList;
    private TextView accountText, setOrderButton;
    private OrderAdapter2 adapter;
    /**
     * Filled by the query result, reordered by the drag callback and read by saveOrder; each
     * change is followed by a notify call to the adapter.
     */
    private List<PayStyleItem> orderItems = new ArrayList<>();
    private DragItemHelper dragHelper;
    private DragItemHelper.DragCallback dragCallback = new DragItemHelper.DragCallback() {
        @Override
        public boolean onItemMove(int fromPos, int toPos) {
            // Returns false on an empty list instead of swapping. Otherwise the two positions
            // swap: dragging row 0 onto row 1 turns codes [12, 17] into [17, 12].
            if (!orderItems.isEmpty()) {
                Collections.swap(orderItems, fromPos, toPos);
                adapter.notifyItemMoved(fromPos, toPos);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onItemSwipe(int pos) {

        }
    };

    @Override
    public void setLayout() {
        setContentView(R.layout.tl_activity_unionpay_account_order_setting, 3);
    }


    @Override
    public void init() {
        //设置标题
        getTitlebarView().setTitle("账户设置");

        //初始化视图
        payAccountList = findViewById(R.id.pay_account_list);
        setOrderButton = findViewById(R.id.tv_do_set_order);
        accountText = findViewById(R.id.tv_unionpay_yun_account);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payAccountList.setLayoutManager(layoutManager);
        adapter = new OrderAdapter2(orderItems);
        dragHelper = new DragItemHelper(this, dragCallback);
        dragHelper.attachToRecyclerView(payAccountList);
        payAccountList.setAdapter(adapter);
        payAccountList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

        // Runs after the adapter and accountText are assigned, because the response handler uses
        // both.
        queryAccountOrder();
        setOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder();
            }
        });
    }


    private void queryAccountOrder() {
        RequestParams params = new RequestParams();
        params.putObject("YHBH", AppConfig.userNo);
        params.putInt("FLAG", 0);
        ApiClient.requestPayStyleOrder(this, params, new ResponseCallback(this, "queryAccountOrder"));
    }

    private void saveOrder() {
        RequestParams params = new RequestParams();
        params.putObject("YHBH", AppConfig.userNo);
        params.putInt("FLAG", 1);
        // Joins codes with commas and no trailing separator, so items 17, 12, 96 give "17,12,96".
        // An empty list sends an empty string.
        StringBuilder orderBuilder = new StringBuilder();
        for (int i = 0; i < orderItems.size(); i++) {
            orderBuilder.append(orderItems.get(i).code);
            if (i != orderItems.size() - 1) {
                orderBuilder.append(",");
            }
        }
        params.putObject("ZFSX", orderBuilder.toString());
        ApiClient.requestPayStyleOrder(this, params, new ResponseCallback(this, "savePayStyleOrder"));
    }

    @Override
    public void onActionCompleted(RequestParams params, String tag) {
        if ("queryAccountOrder".equals(tag)) {
            // An empty value leaves the list unchanged, but the adapter is still notified below.
            String orderString = params.getString("ZFSX");

            if (!StringUtils.isEmpty(orderString)) {
                // Each code becomes one row in server order, and duplicate codes are kept: "12,17"
                // yields rows for 12 then 17.
                String[] orderCodes = orderString.split(",");
                for (String code : orderCodes) {
                    PayStyleItem item = parsePayStyle(code);
                    orderItems.add(item);
                }
            }
            adapter.notifyDataSetChanged();

            String tlAccount = params.getString("DZZH");
            // The masking is applied only when DZZH has at least four characters. For example,
            // "6222021234567890" shows as "6222**** ****7890".
            if (tlAccount != null && tlAccount.length() >= 4) {
                tlAccount = tlAccount.substring(0, 4) + "**** ****" + tlAccount.substring(tlAccount.length() - 4);
            }
            accountText.setText(tlAccount);
        } else if ("savePayStyleOrder".equals(tag)) {
            // The screen closes only after a successful save. A failed save leaves it open with
            // no message.
            finish();
        }
    }

    @Override
    public void onActionFailed(RequestParams params, String tag) {
        if ("queryAccountOrder".equals(tag)) {
            // Without the stored order the list stays empty, so saving would overwrite it.
            finish();
        }
    }

    /**
     * Paired with onFinishReq to show the loading dialog while a request is running.
     */
    @Override
    public void onStartReq() {
        showLoadingDialog();
    }

    @Override
    public void onFinishReq() {
        dismissLoadingDialog();
    }

    /**
     * Binds each PayStyleItem's label into the row layout; convert hands every row to bindItem.
     */
    class OrderAdapter2 extends BaseQuickAdapter<UnionpayAccountOrderSettingActivityAip.PayStyleItem, BaseViewHolder> {
        public OrderAdapter2(List<UnionpayAccountOrderSettingActivityAip.PayStyleItem> data) {
            super(R.layout.tl_adapter_item_unionpay_account_order_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayStyleItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, PayStyleItem item) {
            holder.setText(R.id.tv_account_order_name, item.label);
            holder.getView(R.id.img_change_account_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Holds the server code, which saveOrder sends back unchanged, and the label shown in the row.
     */
    public static class PayStyleItem {
        public String label;
        public String code;
    }

    /**
     * 96-通联卡
     * 97-事通卡
     * 98-健康卡
     * 17-钱包余额,
     * 94-福利积分,
     * 18-通联积分,
     * 12-银行卡
     *
     * @param code
     * @return 支付方式
     */
    private PayStyleItem parsePayStyle(String code) {
        PayStyleItem item = new PayStyleItem();
        String label;
        // A code that is not an integer makes parseInt throw NumberFormatException. A code with no
        // matching case gets the default label but keeps its original code, so it is still saved
        // in its place.
        int style = Integer.parseInt(code);
        switch (style) {
            case 12:
                label = "银行卡";
                break;
            case 98:
                label = "健康卡";
                break;
            case 97:
                label = "事通卡";
                break;
            case 96:
                label = "通联卡";
                break;
            case 17:
                label = "钱包余额";
                break;
            case 94:
                label = "福利积分";
                break;
            case 18:
                label = "通联积分";
                break;
            default:
                label = "其他支付方式";
        }

        item.code = code;
        item.label = label;
        return item;
    }
}
