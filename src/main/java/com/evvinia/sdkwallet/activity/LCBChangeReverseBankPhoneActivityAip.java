/*
 * Changes the phone number a bank holds for a 理财宝 card in two steps: request an SMS code for the
 * new number, then submit the number together with that code. requestSms disables the code button.
 * When the request succeeds, onActionCompleted starts a 120-second countdown and saves the
 * returned serial FSLS, which submitChangePhone must send along with the code. The confirm
 * button's selected state, maintained by a watcher on the code field, gates submission. Results
 * appear in a MessageDialog; its OK button either closes the screen after success or clears the
 * code and resets the countdown after failure.
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.dialog.MessageDialog;
import com.evvinia.sdkwallet.net.json.RequestParams;
import com.evvinia.sdkwallet.net.request.ApiClient;
import com.evvinia.sdkwallet.net.listener.ActionListener;
import com.evvinia.sdkwallet.util.InputLimiter;
import com.evvinia.sdkwallet.util.PhoneFormatUtils;
import com.evvinia.sdkwallet.util.StringUtils;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.net.request.ResponseCallback;

/**
 * 更换银行预留手机号
 */
public class LCBChangeReverseBankPhoneActivityAip extends BaseActivity2 implements View.OnClickListener, MessageDialog.DialogListener, ActionListener {
    private EditText phoneInput;// 输入的新手机号码
    private EditText smsInput;// 手机验证码
    private TextView getSmsButton;
    private TextView changePhoneButton;

    private CountDownTimer countDownTimer;// 获取验证码倒计时
    private String smsSerial;// 手机验证码流水号，在获取验证码后自动保存
    private String newPhone;// 新手机号码
    private InputLimiter phoneValidator;// 手机号码监听器
    /**
     * secondsLeft is decremented before it is displayed, so the first tick shows 119秒. It is reset
     * to 120 when the countdown finishes.
     */
    private int secondsLeft = 120;// 倒计时剩余时间/秒
    private String institutionId;// 交易机构号，从key:jgbh获取

    private MessageDialog dialogHelper;// 对话框
    /**
     * onOkListener reads this flag to decide whether OK closes the screen; the change_phone
     * response sets it.
     */
    private boolean phoneChanged = false;// 是否更改成功

    /**
     * 跳转到本界面
     *
     * @param jgbh 交易机构号
     */
    public static void launch(Activity from, String jgbh, String token) {
        // Only the institution id goes into the intent; init reads it back under the same key,
        // jgbh.
        Intent intent = new Intent(from, LCBChangeReverseBankPhoneActivityAip.class);
        intent.putExtra("jgbh", jgbh);
        from.startActivity(intent);
    }

    /**
     * 提交修改预留手机号码
     */
    private void submitChangePhone(String code) {
        // Sends the user number, the institution id, the phone number saved by the latest click,
        // the typed code, and the serial from the last successful code request. smsSerial is null
        // if no code request has succeeded yet.
        RequestParams p = new RequestParams();
        p.put("YHBH", AppConfig.userNo);// 用户编号
        p.put("JGBH", institutionId);// 交易机构号
        p.put("SJHM", newPhone);// 手机号码
        p.put("DXMA", code);// 短信验证码
        p.put("FSLS", smsSerial);// 发送给手机的短信流水号
        ApiClient.changeLcbReservedPhone(this, p, new ResponseCallback(this, "change_phone"));
    }

    /**
     * 请求手机验证码
     *
     * @param phone  手机号码
     * @param gzfmFg 短信种类
     */
    private void requestSms(String phone, int gzfmFg) {
        // The button stays disabled until the countdown ends or the request fails, so a second
        // code cannot be requested while one is pending.
        this.getSmsButton.setEnabled(false);
        RequestParams p = new RequestParams();
        p.put("YHBH", AppConfig.userNo);
        p.put("SJHM", phone);
        p.put("DXLX", "qb66");
        // DXZL is sent as an integer; the only caller passes 0.
        p.putInt("DXZL", gzfmFg);
        ApiClient.sendSmsCode(mActivity, p, new ResponseCallback(
                LCBChangeReverseBankPhoneActivityAip.this, "sms"));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_lcb_change_bank_reverse_phone, 3);
    }

    @Override
    public void init() {

        getTitlebarView().setTitle("更换预留手机号");
        this.institutionId = this.getIntent().getStringExtra("jgbh");

        phoneInput = findViewById(R.id.input_new_phone);
        smsInput = findViewById(R.id.input_sms_content);

        this.getSmsButton = this.findViewById(R.id.get_sms_again);
        this.changePhoneButton = this.findViewById(R.id.change_bank_phone);
        getSmsButton.setOnClickListener(this);
        changePhoneButton.setOnClickListener(this);

        // 倒计时
        this.countDownTimer = new CountDownTimer(
                120000L,
                1000L) {

            @Override
            public void onFinish() {
                // At the end of the 120000 ms run, the button shows a re-request prompt,
                // secondsLeft returns to 120 for the next run, and the button becomes clickable
                // again.
                if (null != getSmsButton) {
                    getSmsButton.setText("重新获取验证码");
                    secondsLeft = 120;
                    getSmsButton.setEnabled(true);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (null != getSmsButton) {
                    // Ticks arrive every 1000 ms, so the label counts down about once a second
                    // starting from 119秒.
                    secondsLeft--;
                    getSmsButton.setText(secondsLeft
                            + "秒");
                }
            }
        };
        dialogHelper = new MessageDialog(this);
        // 初始按钮不可用
        this.changePhoneButton.setSelected(false);
        // The confirm button counts as ready only while both the code field and the phone field
        // hold text. This is rechecked only when the code text changes.
        smsInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0 &&
                        !StringUtils.isEmpty(phoneInput.getText().toString())) {
                    changePhoneButton.setSelected(true);
                } else {
                    changePhoneButton.setSelected(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置手机号输入限制
        phoneValidator = new InputLimiter(phoneInput, 13);
        // The phone field accepts at most 13 characters in mobile-number mode; onClick strips
        // spaces from the text before validating it.
        phoneValidator.setLimitType(InputLimiter.LimitType.mobilePhoneNumberType);// 手机号
    }

    @Override
    public void onStartReq() {
        showLoadingDialog();
    }

    @Override
    public void onFinishReq() {
        dismissLoadingDialog();
    }

    @Override
    public void onActionCompleted(RequestParams result, String actionId) {
        // Only a successful code request starts the countdown, so the timer never runs after a
        // failed send.
        if ("sms".equals(actionId)) {
            if (this.countDownTimer != null) {
                countDownTimer.start();
            }
            // 获取短信验证码后，保存流水号
            smsSerial = result.optString("FSLS");
        }
        if ("change_phone".equals(actionId)) {
            phoneChanged = true;
            // Dialog type 1 is used for success and type 2 for failure; the OK handler then acts
            // on phoneChanged.
            dialogHelper.show(this, 1,
                    "理财宝绑定卡银行预留手机号变更成功，请继续完成交易");
        }
    }

    @Override
    public void onActionFailed(RequestParams result, String actionId) {

        if ("sms".equals(actionId)) {
            // The countdown never started, so enable the button again for another attempt.
            getSmsButton.setEnabled(true);
        }
        // A failed change clears phoneChanged, so OK resets the code entry instead of closing the
        // screen.
        if ("change_phone".equals(actionId)) {
            phoneChanged = false;
            String msg = result.optString("message");
            dialogHelper.show(this, 2, msg);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_sms_again) {
            // The cleaned number is kept in newPhone. The confirm path reads the field again, so
            // the number submitted is whatever is typed at that moment.
            newPhone = this.phoneInput.getText().toString().trim();
            newPhone = newPhone.replace(" ", "");
            if (StringUtils.isEmpty(newPhone)) {
                showToast("手机号不能为空", Toast.LENGTH_SHORT);
                return;
            }
            if (!PhoneFormatUtils.isMobileNumber(newPhone)) {
                showToast("手机号码格式不对", Toast.LENGTH_SHORT);
                return;
            }
            this.requestSms(this.newPhone, 0);
        } else if (id == R.id.change_bank_phone) {
            // The selected state set by the code watcher serves as the enable flag; clicks while
            // it is off do nothing.
            if (!this.changePhoneButton.isSelected()) {
                return;
            }
            // The empty check runs on the trimmed text before spaces are removed, and an empty
            // number returns silently with no toast.
            newPhone = this.phoneInput.getText().toString().trim();
            if (StringUtils.isEmpty(newPhone)) {
                return;
            }
            newPhone = newPhone.replace(" ", "");
            if (!PhoneFormatUtils.isMobileNumber(newPhone)) {
                showToast("手机号码格式不对",
                        Toast.LENGTH_SHORT);
                return;
            }

            // The code is only trimmed before being sent; no length or format check is made here.
            this.submitChangePhone(this.smsInput.getText().toString().trim());
        }

    }// end onClick()

    @Override
    public void onOkListener() {
        if (phoneChanged) {
            this.finish();
        } else {
            smsInput.setText("");
            // Cancelling the timer and then calling onFinish directly resets the button text,
            // secondsLeft and the enabled state at once. The user can then request a fresh code
            // without waiting for the countdown to end.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops later ticks from touching the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
