/*
 * Collects value-added invoice details and hands them back to the calling screen; the save path
 * makes no network call. A caller starts it with showActivityForResult. Tapping save first
 * requires non-empty title, mobile and e-mail, then reads the five other rows and passes all eight
 * values to saveInvoice. saveInvoice copies them into a new OrderInvoiceEntity, stores it in
 * mInvoiceEntity and finishes with CODE_RESPONSE_INVOICE. When the views are set up, the empty
 * layout wraps llContainer and part of the tip text is colored.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.util.TextSizeColorUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.response.OrderInvoiceEntity;
import com.valretor.adtapp.evaluation.response.OrderInvoiceResponse;
import com.valretor.adtapp.widget.RightEditItemView;

import io.reactivex.FlowableEmitter;

/**
 * @desc 增值发票
 */

public class InvoiceActivity extends BaseAdtAppActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.viewRise)
    RightEditItemView viewRise;
    @BindView(R.id.viewPhone)
    RightEditItemView viewPhone;
    @BindView(R.id.viewEmail)
    RightEditItemView viewEmail;
    @BindView(R.id.viewTaxpayerNo)
    RightEditItemView viewTaxpayerNo;
    @BindView(R.id.viewOpeningBank)
    RightEditItemView viewOpeningBank;
    @BindView(R.id.viewBankCardNo)
    RightEditItemView viewBankCardNo;
    @BindView(R.id.viewAddress)
    RightEditItemView viewAddress;
    @BindView(R.id.viewTel)
    RightEditItemView viewTel;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Wraps llContainer for its loading and content states. It is created in initViews.
     */
    private EmptyLayout mEmptyLayout;
    /**
     * A custom result code, not RESULT_OK. It has the same value, 0x1000, as EvaluatorActivity's
     * result code, so callers must check the request code as well.
     */
    public static final int CODE_RESPONSE_INVOICE = 0x1000;
    public static final String KEY_RESPONSE_INVOICE = "key_response_invoice";
    /**
     * Holds the entity built by saveInvoice, or the one stored by handleNetInvoiceEntity.
     */
    private OrderInvoiceEntity mInvoiceEntity;

    public static void showActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InvoiceActivity.class), requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
        // The offsets 3 and 52 refer to positions in the full concatenated tip string, so changing
        // its wording means checking them again.
        Spannable spannable = TextSizeColorUtil.changeColor("提示：系统将您完成评论后，"
                + " 为您开具电子发票， 为了您的发票顺利完成开局。请在评论分析后务必完成订单评论", 3, 52,
                ContextCompat.getColor(this, R.color.red_f44), ContextCompat.getColor(this, R.color.back));
        tvTips.setText(spannable);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.left_layout) {
                    InvoiceActivity.this.finish();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rise = viewRise.getInputText();
                String phone = viewPhone.getInputText();
                String email = viewEmail.getInputText();
                // Only the first three fields are checked, so the other five are passed on even
                // when empty. Validation stops at the first empty field, so each tap shows at most
                // one toast.
                if (!isLegitimate(rise, phone, email)) {
                    return;
                }
                String taxpayerNo = viewTaxpayerNo.getInputText();
                String openingBank = viewOpeningBank.getInputText();
                String bankCardNo = viewBankCardNo.getInputText();
                String address = viewAddress.getInputText();
                String tel = viewTel.getInputText();
                InvoiceActivity.this.saveInvoice(rise, phone, email, taxpayerNo, openingBank, bankCardNo, address, tel);
            }
        });
    }

    /**
     * 保存发票信息并返回
     */
    private void saveInvoice(String title, String phone, String email, String taxpayerNo, String bankName,
                             String bankAccount, String address, String telephone) {
        // Each save builds a new entity, replacing whatever mInvoiceEntity held before.
        mInvoiceEntity = new OrderInvoiceEntity();
        mInvoiceEntity.setTitle(title);
        mInvoiceEntity.setPhone_number(phone);
        mInvoiceEntity.setEmail(email);
        mInvoiceEntity.setTaxpayer_id_num(taxpayerNo);
        mInvoiceEntity.setBank_name(bankName);
        mInvoiceEntity.setBank_account(bankAccount);
        mInvoiceEntity.setAddress(address);
        mInvoiceEntity.setTelephone(telephone);
        SingletonToastUtil.showToast("发票已记录");
        Intent intent = new Intent();
        // This putExtra call needs OrderInvoiceEntity to be Serializable or Parcelable. The caller
        // reads the entity back under KEY_RESPONSE_INVOICE.
        intent.putExtra(KEY_RESPONSE_INVOICE, mInvoiceEntity);
        setResult(CODE_RESPONSE_INVOICE, intent);
        finish();
    }

    /**
     * 判断输入内容是否合法
     */
    private boolean isLegitimate(String title, String phone, String email) {
        // Checks run in the order title, mobile, e-mail, and TextUtils.isEmpty treats null and ""
        // alike. Example: with both the title and the e-mail empty, only the title toast appears.
        if (TextUtils.isEmpty(title)) {
            SingletonToastUtil.showToast("发票抬头不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            SingletonToastUtil.showToast("手机号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(email)) {
            SingletonToastUtil.showToast("发票接收邮箱不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    private void tryToGetInvoiceData() {
        mEmptyLayout.showLoading();
    }

    private class InvoiceCallback extends AbsAutoNetCallback<OrderInvoiceResponse, OrderInvoiceEntity> {
        @Override
        public boolean handlerBefore(OrderInvoiceResponse originBean, FlowableEmitter<OrderInvoiceEntity> emitter) {
            OrderInvoiceEntity invoiceEntity = originBean.getData();
            // A null data object becomes EmptyError rather than reaching onSuccess.
            if (invoiceEntity == null) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(invoiceEntity);
            return true;
        }

        @Override
        public void onSuccess(OrderInvoiceEntity invoiceEntity) {
            super.onSuccess(invoiceEntity);
            InvoiceActivity.this.handleNetInvoiceEntity(invoiceEntity);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
        }
    }

    /**
     * Only stores the entity; no input row is filled from it.
     */
    private void handleNetInvoiceEntity(OrderInvoiceEntity entity) {
        mInvoiceEntity = entity;
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_invoice;
    }
}
