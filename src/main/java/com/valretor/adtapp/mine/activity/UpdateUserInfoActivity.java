/*
 * Lets the user edit one text field of their profile (login name, nickname, real name or email)
 * and returns the new value to the caller through the activity result. A caller starts it through
 * one of the static showActivity methods, which put the old value and a type code into the launch
 * Intent. initParams reads them back, initViews picks the title and hint and pre-fills the input,
 * and registerListener wires up the back and submit actions. Submit sends the text through
 * UpdateUserInfoUtil with a ChangedInfoCallback, which on success sets RESULT_OK with
 * KEY_CHANGED_INFO and finishes.
 */
package com.valretor.adtapp.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.mine.util.UpdateUserInfoUtil;
import com.valretor.adtapp.util.HandlerError;

public class UpdateUserInfoActivity extends BaseAdtAppActivity {

    /**
     * Type codes 0 to 3, each one above the last; mType holds one of them, and the same four
     * values select both the title and hint in initViews and the update call in
     * handleChangeUserInfo.
     */
    private static final int TYPE_CHANGED_LOGIN_NAME = 0;                   // 登录用户名
    private static final int TYPE_CHANGED_NICKNAME = TYPE_CHANGED_LOGIN_NAME + 1;                       // 昵称
    private static final int TYPE_CHANGED_NAME = TYPE_CHANGED_NICKNAME + 1;                           // 用户姓名
    private static final int TYPE_CHANGED_EMIL = TYPE_CHANGED_NAME + 1;                               // 邮箱

    /**
     * Extra keys for the launch Intent, private so only the static starters here can fill them.
     */
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_OLD_INFO = "param_old_info";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.etInfo)
    EditText etInfo;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Overlay on llContainer used as a loading indicator while an update request is in flight.
     */
    private EmptyLayout mEmptyLayout;

    private String mOldInfo; // 旧的信息，作为输入框的初始内容

    private int mType; // 区分修改类型

    /**
     * Public key under which the result Intent carries the submitted value; callers read it in
     * onActivityResult when the result code is RESULT_OK.
     */
    public static final String KEY_CHANGED_INFO = "key_changed_info";

    /**
     * 启动修改界面，结果Intent中的KEY_CHANGED_INFO为修改后的信息
     *
     * @param context     上下文
     * @param oldInfo     原有信息
     * @param type        修改类型
     * @param requestCode 回调Code
     */
    public static void showActivityForResult(Activity context, String oldInfo, int type, int requestCode) {
        Intent intent = new Intent(context, UpdateUserInfoActivity.class);
        intent.putExtra(PARAM_OLD_INFO, oldInfo);
        intent.putExtra(PARAM_TYPE, type);

        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 修改用户登录名，startActivityForResult的结果Intent中的KEY_CHANGED_INFO为修改后的信息
     *
     * @param context     上下文
     * @param oldInfo     原有信息
     * @param requestCode 回调Code
     */
    public static void showActivityToChangedLoginNameForResult(Activity context, String oldInfo, int requestCode) {
        showActivityForResult(context, oldInfo, TYPE_CHANGED_LOGIN_NAME, requestCode);
    }

    /**
     * 修改用户昵称，startActivityForResult的结果Intent中的KEY_CHANGED_INFO为修改后的信息
     *
     * @param context     上下文
     * @param oldInfo     原有信息
     * @param requestCode 回调Code
     */
    public static void showActivityToChangedNickNameForResult(Activity context, String oldInfo, int requestCode) {
        showActivityForResult(context, oldInfo, TYPE_CHANGED_NICKNAME, requestCode);
    }

    /**
     * 修改用户名字，startActivityForResult的结果Intent中的KEY_CHANGED_INFO为修改后的信息
     *
     * @param context     上下文
     * @param oldInfo     原有信息
     * @param requestCode 回调Code
     */
    public static void showActivityToChangedNameForResult(Activity context, String oldInfo, int requestCode) {
        showActivityForResult(context, oldInfo, TYPE_CHANGED_NAME, requestCode);
    }

    /**
     * 修改邮箱时调用展示方法，startActivityForResult的结果Intent中的KEY_CHANGED_INFO为修改后的信息
     *
     * @param context     上下文
     * @param oldInfo     原有信息
     * @param requestCode 回调Code
     */
    public static void showActivityToChangedEmailForResult(Activity context, String oldInfo, int requestCode) {
        showActivityForResult(context, oldInfo, TYPE_CHANGED_EMIL, requestCode);
    }


    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // Without an Intent both fields keep their defaults: mOldInfo stays null and mType stays
        // 0, the login-name type.
        if (intent == null) {
            return;
        }

        mOldInfo = intent.getStringExtra(PARAM_OLD_INFO);

        // A missing type extra falls back to 0, so a launch without it edits the login name.
        mType = intent.getIntExtra(PARAM_TYPE, TYPE_CHANGED_LOGIN_NAME);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Only types 0 to 3 set a title and hint; any other value leaves them unset here.
        if (mType == TYPE_CHANGED_LOGIN_NAME) {
            titleBar.setCenterTitle("用户名");
            etInfo.setHint("请输入用户名");
        } else if (mType == TYPE_CHANGED_NICKNAME) {
            titleBar.setCenterTitle("昵称");
            etInfo.setHint("请输入昵称");
        } else if (mType == TYPE_CHANGED_NAME) {
            titleBar.setCenterTitle("姓名");
            etInfo.setHint("请输入姓名");
        } else if (mType == TYPE_CHANGED_EMIL) {
            titleBar.setCenterTitle("邮箱");
            etInfo.setHint("请输入邮箱");
        }

        // Built before the old value is applied; handleChangeUserInfo and the callback's
        // onComplete rely on this field once the views exist.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);

        // A null or empty old value leaves the input blank so the hint shows.
        if (!TextUtils.isEmpty(mOldInfo)) {
            etInfo.setText(mOldInfo);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Only the left area of the title bar is handled; it closes without setting a
                // result, so the caller gets the default RESULT_CANCELED.
                if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String info = etInfo.getText().toString();
                // Only zero-length text is rejected; the text is passed on as typed, so an
                // unchanged old value is submitted too.
                if (TextUtils.isEmpty(info)) {
                    SingletonToastUtil.showToast("请输入修改的信息");
                    return;
                }

                handleChangeUserInfo(info);
            }
        });
    }

    /**
     * 对用户数据进行修改，此处只做UI域的修改，如果对网络部分感兴趣，可以查看{@link UpdateUserInfoUtil}
     *
     * @param info 更新信息
     */
    private void handleChangeUserInfo(String info) {
        // The overlay is shown before the request and is hidden only by
        // ChangedInfoCallback.onComplete.
        mEmptyLayout.showLoading();

        // Each branch builds a fresh callback that captures the submitted text, so the result
        // reports exactly what was sent even if the input changes while the request runs.
        if (mType == TYPE_CHANGED_LOGIN_NAME) {
            UpdateUserInfoUtil.updateLoginUserName(info, new ChangedInfoCallback(info));
        } else if (mType == TYPE_CHANGED_NICKNAME) {
            UpdateUserInfoUtil.updateNickName(info, new ChangedInfoCallback(info));
        } else if (mType == TYPE_CHANGED_NAME) {
            UpdateUserInfoUtil.updateName(info, new ChangedInfoCallback(info));
        } else if (mType == TYPE_CHANGED_EMIL) {
            UpdateUserInfoUtil.updateEmail(info, new ChangedInfoCallback(info));
        }
    }

    /**
     * 用户信息修改回调，修改成功后跳转回onActivityResult，获取onActivityResult的Intent中的KEY_CHANGED_INFO即可获取修改后的信息
     */
    private class ChangedInfoCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        /**
         * Value sent with the request, copied into the result Intent on success.
         */
        private String mInfo;

        public ChangedInfoCallback(String info) {
            mInfo = info;
        }

        @Override
        public void onSuccess(Object data) {
            SingletonToastUtil.showToast("修改成功");
            Intent intent = new Intent();
            intent.putExtra(KEY_CHANGED_INFO, mInfo);
            // RESULT_OK plus KEY_CHANGED_INFO is what the caller receives; finish then returns
            // control to its onActivityResult.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // Failure and empty responses only report the error; the activity stays open so the
            // user can edit and resubmit.
            HandlerError.handlerError(throwable);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("修改失败");
        }

        @Override
        public void onComplete() {
            // Restores the input after the request ends, undoing showLoading from
            // handleChangeUserInfo.
            mEmptyLayout.showContent();
        }
    }
}
