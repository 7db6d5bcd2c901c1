/*
 * Reports the state of a 理财宝 bank-card change and offers the next action for that state. The
 * static launch method stores the institution id, review number and asset JSON as intent extras.
 * init reads these extras, parses the asset data and asks the server for the change result.
 * onActionCompleted saves the returned status, message and serial number, then calls showStatus to
 * choose which of four panels to show. The buttons either hand the same three values to
 * AipChangeCardSecondActivity or send a cancel request whose success finishes the activity.
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.dialog.MessageDialog;
import com.evvinia.sdkwallet.net.json.JsonException;
import com.evvinia.sdkwallet.net.json.RequestParams;
import com.evvinia.sdkwallet.net.request.ApiClient;
import com.evvinia.sdkwallet.net.request.ResponseCallback;
import com.evvinia.sdkwallet.net.listener.ActionListener;
import com.evvinia.sdkwallet.common.AppConstants;
import com.evvinia.sdkwallet.util.AccountFormatter;
import com.evvinia.sdkwallet.util.StringUtils;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.vo.LCBUserAssetVo;

/**
 * 理财宝:更换银行卡开始界面
 */
public class LCBChangeCardStartActivityAip extends BaseActivity2 implements ActionListener, View.OnClickListener {
    private LinearLayout layoutPending;//待提交资料的提示
    private LinearLayout layoutWeb;
    private LinearLayout layoutSuccess;//更换成功
    private LinearLayout layoutFailed;
    private TextView bankNameView; //银行名称文本
    private TextView bankTypeView; //银行类型
    private TextView bankAccountView;//银行卡号
    private TextView failReasonView; //失败原因

    private TextView callCenterView; //客服中心电话

    private Button goChangeButton; //去提交资料按钮
    private Button cancelVerifyButton; //取消验证银行卡
    private Button retryUploadButton; // 重新提交资料
    private Button cancelOperationButton; // 取消操作wap页
    private Button uploadCancelButton; // 取消操作
    private Button uploadKnownButton; // 暂不操作

    private ImageView bankIconView;

    private WebView changeCardWebView; //更换银行卡填写资料
    private LCBUserAssetVo userAsset;
    private String assetJson;

    private String institutionId;
    private String reviewNo;

    private String status;
    private String statusMessage;
    private String serialNo;//上传资料流水号

    private String bankCode;
    private String bankName;
    private String cardNo;
    private String cardType;

    /**
     * 跳转到本界面
     */
    public static void launch(Activity from, String jgbh, String reviewNo, String assString) {
        // init reads back the same keys JGID, SHBH and LCBUserAsset; a mismatch would leave the
        // corresponding field null.
        Intent intent = new Intent(from, LCBChangeCardStartActivityAip.class);
        intent.putExtra("JGID", jgbh);
        intent.putExtra("SHBH", reviewNo); // 审核编号
        intent.putExtra("LCBUserAsset", assString);
        from.startActivity(intent);
    }

    @Override
    public void setLayout() {
        // One layout contains the pending, web, success and failure panels, and showStatus toggles
        // among them.
        setContentView(R.layout.activity_lcb_change_card_start, 3);

    }

    @Override
    public void init() {

        getTitlebarView().setTitle("更换绑定银行卡");
        // 初始化布局
        this.layoutPending = this.findViewById(R.id.ll_change_card_layout_01);
        this.layoutWeb = this.findViewById(R.id.ll_change_card_layout_02);
        this.layoutSuccess = this.findViewById(R.id.ll_change_card_layout_03);
        this.layoutFailed = this.findViewById(R.id.ll_change_card_layout_04);
        this.bankIconView = this.findViewById(R.id.iv_verify_bank_icon);
        this.bankNameView = this.findViewById(R.id.tv_verify_bank_name);
        this.bankTypeView = this.findViewById(R.id.tv_verify_bank_type);
        this.bankAccountView = this.findViewById(R.id.tv_verify_bank_account);
        this.failReasonView = this.findViewById(R.id.tv_verify_failed_reason);
        this.callCenterView = this.findViewById(R.id.tv_call_center);
        this.callCenterView.setOnClickListener(this);
        this.changeCardWebView = this.findViewById(R.id.web_change_card);
        // pageClient is created by a field initializer before init runs, so a ready client is
        // attached here; it copies each loaded page's title into the title bar.
        this.changeCardWebView.setWebViewClient(pageClient);
        this.goChangeButton = this.findViewById(R.id.btn_go_change);
        this.goChangeButton.setOnClickListener(this);
        this.cancelVerifyButton = this.findViewById(R.id.btn_cancel_verify);
        this.cancelVerifyButton.setOnClickListener(this);
        this.retryUploadButton = this.findViewById(R.id.btn_retry_upload);
        this.retryUploadButton.setOnClickListener(this);
        this.cancelOperationButton = this.findViewById(R.id.btn_cancel_operation);
        this.cancelOperationButton.setOnClickListener(this);
        this.uploadCancelButton = this.findViewById(R.id.btn_upload_cancel);
        this.uploadCancelButton.setOnClickListener(this);
        this.uploadKnownButton = this.findViewById(R.id.btn_upload_known);
        this.uploadKnownButton.setOnClickListener(this);

        // 接收上一个页面传递的参数
        if (this.getIntent().getExtras() == null) {
            // Missing extras end init before the query, so no request goes out and the panels keep
            // their layout visibility.
            return;
        }
        this.institutionId = this.getIntent().getStringExtra("JGID");
        this.reviewNo = this.getIntent().getStringExtra("SHBH");
        this.assetJson = this.getIntent().getStringExtra("LCBUserAsset");
        // An empty asset string likewise returns before any request is sent.
        if (StringUtils.isEmpty(assetJson)) {
            return;
        }
        try {
            // On a parse error userAsset remains null and a toast appears, but the result query is
            // still sent; a later success status then leaves the bank fields unfilled.
            userAsset = new LCBUserAssetVo(new RequestParams(assetJson));
        } catch (JsonException e) {
            showShortToast("解析数据有误");
        }
        // 根据用户编号和机构编号，查询换卡结果
        queryChangeResult();
    }

    /**
     * 根据更换银行卡状态，显示不同情形下的界面
     *
     * @param SQZT 申请状态
     */
    private void showStatus(String SQZT) {
        // Integer.parseInt needs integer text here. Status 2 shows the web form, 1 and 4 show the
        // pending notice, 3 shows success, and 5 shows failure; any other code changes no panel.
        switch (Integer.parseInt(SQZT)) {
            case 2:// 待提交更换资料
                this.layoutPending.setVisibility(View.GONE);
                this.layoutWeb.setVisibility(View.VISIBLE);

                // The form page is loaded only when the status is 2; its title later becomes the
                // screen title through pageClient.
                this.changeCardWebView.loadUrl(AppConstants.LCB_CHANGE_CARD_URL);
                this.layoutSuccess.setVisibility(View.GONE);
                this.layoutFailed.setVisibility(View.GONE);
                break;
            case 1:
            case 4:
                this.layoutPending.setVisibility(View.VISIBLE);
                this.layoutWeb.setVisibility(View.GONE);
                this.layoutSuccess.setVisibility(View.GONE);
                this.layoutFailed.setVisibility(View.GONE);
                break;
            case 3:
                this.layoutPending.setVisibility(View.GONE);
                this.layoutWeb.setVisibility(View.GONE);
                this.layoutSuccess.setVisibility(View.VISIBLE);
                this.layoutFailed.setVisibility(View.GONE);
                // With no asset data the success panel stays visible with its layout's placeholder
                // text.
                if (userAsset == null) {
                    break;
                }

                // An icon is applied only when the asset carries a bank id and BANK_ICON_MAP has a
                // matching entry.
                if (!StringUtils.isEmpty(userAsset.getYHID()) && !StringUtils.isEmpty(AppConstants.BANK_ICON_MAP.get(userAsset.getYHID()))) {
                    this.bankIconView.setImageResource(AppConstants.BANK_ICON_MAP.get(userAsset.getYHID()).intValue());
                }
                this.bankNameView.setText(userAsset.getYHMC());
                // AppConstants.getCardTypeName maps the asset's card-type code to the text shown.
                this.bankTypeView.setText(AppConstants.getCardTypeName(userAsset.getYHLX()));
                this.bankAccountView.setText(userAsset.getYHKH());
                break;
            case 5:// 失败
                this.layoutPending.setVisibility(View.GONE);
                this.layoutPending.setVisibility(View.GONE);
                this.layoutSuccess.setVisibility(View.GONE);
                this.layoutFailed.setVisibility(View.VISIBLE);
                // statusMessage holds the ZTMS value saved in onActionCompleted right before
                // showStatus runs.
                this.failReasonView.setText("换卡失败原因：" + statusMessage);
                break;

            default:

                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Going to upload and retrying both open the second step and finish this screen, so back
        // navigation does not reopen it. Cancel-verify, cancel-operation and upload-cancel all go
        // through cancelChange.
        int id = v.getId();
        if (id == R.id.tv_call_center) {// 客服中心电话
            // The call-centre text view supplies the number that is dialled.
            AccountFormatter.callPhone(mActivity, this.callCenterView);
        } else if (id == R.id.btn_go_change) {// 去提交资料
            // The second step receives the review number first and the institution id second, the
            // reverse of this class's launch parameter order.
            AipChangeCardSecondActivity.launch(mActivity, reviewNo, institutionId, assetJson);
            finish();
        } else if (id == R.id.btn_cancel_verify) {// 取消验证银行卡
            cancelChange();
        } else if (id == R.id.btn_retry_upload) { // 重新提交资料
            AipChangeCardSecondActivity.launch(mActivity, reviewNo, institutionId, assetJson);
            finish();
        } else if (id == R.id.btn_cancel_operation || id == R.id.btn_upload_cancel) {
            cancelChange();
        } else if (id == R.id.btn_upload_known) {
            // "Not now" only finishes the activity; no request is made.
            finish();
        }

    }

    /**
     * 取消更换银行卡
     */
    protected void cancelChange() {
        // SLLS is the serial stored from the status query and is null until that query has
        // answered. The reply arrives as doLCBCancelChangeCard: success finishes the screen, and
        // failure shows a message dialog.
        RequestParams p = new RequestParams();
        p.put("YHBH", AppConfig.memberNo);
        p.put("JGBH", institutionId);
        p.put("SLLS", serialNo);// 受理流水
        ApiClient.cancelLcbChangeCard(mActivity, p, new ResponseCallback(this, "doLCBCancelChangeCard"));

    }

    // 根据用户编号和机构编号，查询更换银行卡结果
    private void queryChangeResult() {
        // Only the member number and institution id are sent; the reply is handled under the
        // action id doLCBChangeCardResult.
        RequestParams p = new RequestParams();
        p.put("YHBH", AppConfig.memberNo);
        p.put("JGBH", institutionId);
        ApiClient.queryLcbChangeCardResult(mActivity, p, new ResponseCallback(this,
                "doLCBChangeCardResult"));
    }

    @Override
    public void onStartReq() {
        // Called through ActionListener at the start of a request; onFinishReq hides the same
        // loading dialog.
        showLoadingDialog();
    }

    @Override
    public void onFinishReq() {
        dismissLoadingDialog();
    }

    @Override
    public void onActionCompleted(RequestParams result, String actionId) {
        // The action id string passed to ResponseCallback selects the branch; unknown ids do
        // nothing.
        if ("doLCBChangeCardResult".equals(actionId)) {
            // 要显示的理财宝更换银行卡状态
            this.status = result.optString("SQZT");
            this.statusMessage = result.optString("ZTMS");
            this.serialNo = result.optString("SLLS");

            this.cardNo = result.optString("XKKH");
            this.bankCode = result.optString("YHDM");
            this.bankName = result.optString("YHMC");
            this.cardType = result.optString("KALX");

            // 根据不同状态显示不同的界面
            showStatus(this.status);
        } else if ("doLCBCancelChangeCard".equals(actionId)) {
            // After a successful cancel the activity finishes.
            finish();
        }
    }

    @Override
    public void onActionFailed(RequestParams result, String actionId) {
        // Without a status result there is nothing to display, so a failed query finishes the
        // activity. Other failures leave it open and show the response's message field.
        if ("doLCBChangeCardResult".equals(actionId)) {
            finish();
        } else {
            MessageDialog.showMessage(mActivity, result.optString("message"));
        }
    }

    WebViewClient pageClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Page titles over 10 characters reduce the title text size to 14 scaled pixels so
            // they fit better.
            if (view.getTitle() != null && view.getTitle().length() > 10) {
                getTitlebarView().getTitleView().setTextSize(14);
            }
            // An empty or null page title sets an empty screen title.
            getTitlebarView().setTitle(StringUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());
        }
    };

}
