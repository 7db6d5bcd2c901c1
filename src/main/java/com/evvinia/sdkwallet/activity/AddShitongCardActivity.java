/*
 * Collects a 通联卡 number and password, checks them, and submits an encrypted bind request,
 * reporting the outcome in dialogs. init looks up the views, wires the clear icons, the password
 * watcher and the agreement toggle, and reads the card type the caller passed under
 * bindCardTypeKey. onClick dispatches every tap by view id. A valid add-button tap calls bindCard,
 * which encrypts the password, builds the request and posts it with a ResponseCallback that has
 * this activity as its listener. The ActionListener methods then show and dismiss the loading
 * dialog and report success or failure. The add button's enabled state also serves as the
 * agreement-accepted flag.
 */
package com.evvinia.sdkwallet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.config.AppConfig;
import com.evvinia.sdkwallet.dialog.MessageDialog;
import com.evvinia.sdkwallet.net.data.RequestParams;
import com.evvinia.sdkwallet.net.api.ApiClient;
import com.evvinia.sdkwallet.net.api.ResponseCallback;
import com.evvinia.sdkwallet.net.listener.ActionListener;
import com.evvinia.sdkwallet.upload.CryptoUtils;
import com.evvinia.sdkwallet.util.AccountFormatter;
import com.evvinia.sdkwallet.util.ClearTextWatcher;
import com.evvinia.sdkwallet.util.StringUtils;

/**
 * 通联卡绑定页面 Activity
 */
public class AddShitongCardActivity extends BaseActivity2 implements
        View.OnClickListener, ActionListener {

    private static final String tag = AddShitongCardActivity.class
            .getSimpleName();
    private EditText cardNoEdit;
    private EditText pwdEdit;
    private Button addButton;
    private ImageView cardNoClearIcon;
    private ImageView pwdClearIcon;
    private ImageView agreementCheckIcon;
    private LinearLayout agreementLayout;
    private TextView agreementText;

    private WindowManager windowManager;
    private InputMethodManager inputMethodManager;

    /**
     * Holds "" only until init reads the extra. bindCard sends "13" whenever StringUtils.isEmpty
     * reports it empty.
     */
    private String cardType = "";
    /**
     * Extra key shared with callers such as AddAccountActivity, which puts "11" under it.
     */
    public static String bindCardTypeKey = "bindCardType";

    @Override
    public void init() {
        // 设置标题栏标题
        getTitlebarView().setTitle(R.string.add_shitong_card_title);

        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // Used only to hide the soft keyboard before the agreement page opens.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 获取通联卡卡号输入框
        cardNoEdit = findViewById(R.id.et_add_shitong_cardNo);

        // 获取通联卡密码输入框
        pwdEdit = findViewById(R.id.et_add_shitong_card_pwd);

        // 获取添加通联卡按钮
        addButton = findViewById(R.id.btn_add_stcard);

        // 获取通联卡卡号清除图标
        cardNoClearIcon = findViewById(R.id.iv_cardNo_clear);

        // 获取通联卡密码清除图标
        pwdClearIcon = findViewById(R.id.iv_pwd_clear);

        // 获取协议勾选图标
        agreementCheckIcon = findViewById(R.id.cb_shitong_agreement_img);

        // 获取协议选项布局
        agreementLayout = findViewById(R.id.cb_shitong_agreement);

        // 获取协议项文本框
        agreementText = findViewById(R.id.tv_shitong_agreement);

        cardNoEdit.setOnClickListener(this);

        // 添加文本输入框的文本变化监听
        ClearTextWatcher watcher = new ClearTextWatcher(this.cardNoEdit);
        // 为通联卡卡号清除图标设置监听事件
        watcher.setClearIcon(cardNoClearIcon);
        // 注册卡号输入框的文本变化监听器，并设置监听器的清除图标效果
        cardNoEdit.addTextChangedListener(watcher);
        // The phone keypad limits the card number to digits and a few symbols.
        cardNoEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        // 密码输入框注册单机事件
        pwdEdit.setOnClickListener(this);

        // 获取绑定卡类型
        cardType = getIntent().getExtras().getString(bindCardTypeKey);

        // 设置通联卡的对应显示字段
        if ("11".equals(cardType)) {
            // Only type "11" changes the hints and title. Any other type keeps the layout hints
            // and the string-resource title set above.
            cardNoEdit.setHint("请输入通联卡卡号");
            pwdEdit.setHint("请输入通联卡密码");
            getTitlebarView().setTitle("添加通联卡");
        }

        // 注册密码输入框的文本变化监听
        pwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // The clear icon tracks whether the field has text, and it is shown only while the
                // password is non-empty.
                if (pwdClearIcon != null) {
                    pwdClearIcon.setVisibility(s.length() > 0 ? View.VISIBLE
                            : View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 光标移到末尾
                Selection.setSelection(s, s.length());
                // The mask is reapplied after every edit, so the password stays hidden even if
                // something else switched the transformation.
                pwdEdit.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }
        });

        // 为按钮注册事件监听器
        addButton.setOnClickListener(this);

        // 为清除图标注册事件监听器
        cardNoClearIcon.setOnClickListener(this);
        pwdClearIcon.setOnClickListener(this);

        // 为协议勾选图标注册单击事件
        agreementLayout.setOnClickListener(this);

        // 为协议项文本框注册单击事件
        agreementText.setOnClickListener(this);
    }

    /*
     * 绑定卡
     */
    private void bindCard(String cardNo, String pwd) {
        RequestParams params = new RequestParams();
        // The request is a flat key-value map. KAHA carries the card number as AccountFormatter
        // formats it from the field, not the parameter.
        params.put("YHBH", AppConfig.userNo);
        // 格式化输入的银行卡号
        params.put("KAHA", AccountFormatter.format(cardNoEdit));
        // The fallback is "13", so a caller that sent no type binds as type 13.
        params.put("BKLX", StringUtils.isEmpty(this.cardType) ? "13"
                : this.cardType);
        // 对卡号和密码进行加密
        String key = "";
        // Spaces are stripped before encryption, so the cipher and KAMI use the bare number. For
        // example, "1234 5678" becomes "12345678".
        cardNo = cardNo.replace(" ", "");
        try {
            // result[0] is the key that is handed to ApiClient.post. result[1] replaces the plain
            // password, so KAMI carries only the encrypted form.
            String[] result = CryptoUtils.encrypt(pwd, cardNo);
            key = result[0];
            pwd = result[1];
        } catch (Exception e) {
            e.printStackTrace();
            // An encryption error ends the bind here and no request is sent.
            MessageDialog.show(mActivity, "绑卡失败，请重试");
            return;
        }

        // 对将卡号和密码按照报文格式进行拼装
        params.put("KAMI", "_CKB2_" + pwd + "_" + cardNo);

        // The flag "bindShiTongCard" names this request to the callback, whose results come back
        // to the listener methods below.
        ApiClient.post(mActivity, key, params, new ResponseCallback(this,
                "bindShiTongCard"));
    }

    @Override
    public void setLayout() {
        // 设置内容视图
        setContentView(R.layout.activity_add_shitong_card, 3);
    }

    @Override
    public void onStartReq() {
        // This is paired with dismissLoadingDialog in onFinishReq.
        showLoadingDialog();

    }

    @Override
    public void onActionCompleted(RequestParams params, String flag) {
        // The global flag is set before the dialog, so it stays true even if the user never
        // presses OK.
        AppConfig.cardBound = true;
        new MessageDialog(mActivity).show("", "", "绑卡成功", "确定",
                new MessageDialog.DialogListener() {

                    @Override
                    public void onOkListener() {
                        // The page closes only after the user confirms the success dialog.
                        finish();
                    }
                });
    }

    @Override
    public void onFinishReq() {
        dismissLoadingDialog();
    }

    @Override
    public void onActionFailed(RequestParams params, String flag) {
        // 显示出错信息
        MessageDialog.show(mActivity, params.getString("message"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The checks run in order: empty fields first, then card length, then password length.
        // Only the first failure is shown.
        if (id == R.id.btn_add_stcard) {
            // 校验卡号
            String tmpCardNo = cardNoEdit.getText().toString().trim();

            // 校验密码
            String pwd = pwdEdit.getText().toString().trim();

            // 检验不能为空
            if (StringUtils.isEmpty(tmpCardNo) || StringUtils.isEmpty(pwd)) {
                showShortToast(getResources().getString(
                        R.string.shitong_invalid_info_null));
                return;
            }

            // 检验长度
            if (tmpCardNo.length() != 23) {
                showShortToast(getResources().getString(
                        R.string.shitong_invalid_info_length));
                return;
            }

            // The password must be exactly 6 characters, so "12345" or "1234567" is rejected.
            if (pwd.length() != 6) {
                showShortToast(getResources().getString(
                        R.string.shitong_invalid_pwd_length));
                return;
            }

            bindCard(tmpCardNo, pwd);
        } else if (id == R.id.iv_cardNo_clear) {
            cardNoClearIcon.setVisibility(View.GONE);
            cardNoEdit.setText("");
        } else if (id == R.id.iv_pwd_clear) {
            pwdClearIcon.setVisibility(View.GONE);
            pwdEdit.setText("");
        } else if (id == R.id.cb_shitong_agreement) {
            // Tapping the agreement row flips the button. An enabled button means accepted, and
            // disabling it blocks binding until the row is tapped again.
            if (addButton.isEnabled()) {
                addButton.setEnabled(false);
                agreementCheckIcon
                        .setImageResource(R.drawable.hlc_icon_choice_nor);
            } else {
                addButton.setEnabled(true);
                agreementCheckIcon
                        .setImageResource(R.drawable.hlc_icon_choice_clicked);
            }
        } else if (id == R.id.tv_shitong_agreement) {
            // The keyboard is hidden first so it is not left open over the agreement page.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            Intent intent = new Intent(this, AgreementH5Activity.class);
            intent.putExtra("agreementType", 10009);
            startActivity(intent);
        }
    }
}
