/*
 * Shows and edits the signed-in user's profile. initViews builds the avatar-source menu and the
 * date picker, registerListener wires every row, and bindData first fills rows from cached values
 * and then replaces them with a server fetch. Text fields are edited in UpdateUserInfoActivity and
 * written back in onActivityResult, the birthday is picked and posted directly, and the avatar
 * goes from TakePhoto through takeSuccess to an upload whose returned md5 is then submitted as the
 * new avatar. Each request shows mEmptyLayout's loading state first, and the matching callback's
 * onComplete returns it to content.
 */
package com.valretor.adtapp.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.selrizo.annotation.AutoNetTypeAnontation;
import cn.selrizo.autonet_api.AutoNet;
import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetFileCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenu2Dialog;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.event.LoginStatusChangedEvent;
import com.valretor.adtapp.event.UserInfoChangedEvent;
import com.valretor.adtapp.login.activity.AgreementActivity;
import com.valretor.adtapp.login.activity.LoginActivity;
import com.valretor.adtapp.mine.response.ImgEntity;
import com.valretor.adtapp.mine.response.ImgRespose;
import com.valretor.adtapp.mine.response.UserInfoEntity;
import com.valretor.adtapp.mine.response.UserInfoResponse;
import com.valretor.adtapp.mine.util.UpdateUserInfoUtil;
import com.valretor.adtapp.mine.widget.HeaderItemView;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.util.ImgCacheUtil;
import com.valretor.adtapp.util.UserUtil;
import com.valretor.adtapp.widget.AdtBottomMenuDialog2;
import com.valretor.adtapp.widget.MineDefaultItemView;

import io.reactivex.FlowableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TakeResultListener so TakePhoto can report the chosen image, and InvokeListener so
 * TakePhoto's permission checks are routed through invoke and onRequestPermissionsResult.
 */
public class UserInfoActivity extends BaseAdtAppActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /* 更改登录名*/
    private static final int CODE_REQUEST_CHANGED_LOGIN_NAME = 0x0100;
    /* 更改昵称*/
    private static final int CODE_REQUEST_CHANGED_NICK_NAME = 0x0101;
    /* 更改姓名 */
    private static final int CODE_REQUEST_CHANGED_NAME = 0x0102;
    /* 更改邮箱 */
    private static final int CODE_REQUEST_CHANGED_EMIAL = 0x0103;

    /* 拍照标识 */
    private static final int SIGN_TAKE_PHONE = 0x0000;
    /* 选择照片标识 */
    private static final int SIGN_CHOISE_PHONE = 0x0001;

    /**
     * ButterKnife binds these views from activity_user_info. viewHeader opens the photo menu, and
     * the user number, nickname, name and email rows open the edit screen with their own request
     * codes.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.viewHeader)
    HeaderItemView viewHeader;

    @BindView(R.id.viewUserNo)
    DefaultItemView viewUserNo;

    @BindView(R.id.tvNickname)
    DefaultItemView tvNickname;

    @BindView(R.id.viewName)
    DefaultItemView viewName;

    @BindView(R.id.viewBirthday)
    DefaultItemView viewBirthday;

    @BindView(R.id.viewMailbox)
    DefaultItemView viewMailbox;

    @BindView(R.id.viewAccountCancellation)
    MineDefaultItemView viewAccountCancellation;

    @BindView(R.id.tvQuit)
    TextView tvQuit;

    @BindView(R.id.tvUserAgreement)
    TextView tvUserAgreement;

    @BindView(R.id.tvPrivacyAgreement)
    TextView tvPrivacyAgreement;

    /**
     * Loading overlay over llContainer. It is set to a transparent loading state in initViews and
     * is only switched between loading and content in this class.
     */
    private EmptyLayout mEmptyLayout;
    /**
     * Latest profile from the server. It stays null until getUserInfo succeeds, and the four edit
     * rows ignore taps until then.
     */
    private UserInfoEntity mUserInfoEntity;
    /**
     * Avatar source menu. Its entries carry SIGN_TAKE_PHONE or SIGN_CHOISE_PHONE, which
     * handlePhoto reads back.
     */
    private AdtBottomMenuDialog2 mBottomMenu;
    /**
     * Birthday picker. It is configured once in initViews and shown from the birthday row.
     */
    private DatePicker mPicker;
    /**
     * Birthday picked in this session. It is null until the first pick, so the picker does not
     * preselect from the server's birthday string. It is only filled in onDatePicked.
     */
    private Calendar mBirthday;
    /**
     * Created lazily by getTakePhoto. handlePhoto uses the field directly and relies on initViews
     * having already called getTakePhoto.
     */
    private TakePhoto takePhoto;
    /**
     * TakePhoto call saved by invoke while permission is still being awaited.
     * onRequestPermissionsResult passes it to handlePermissionsResult.
     */
    private InvokeParam invokeParam;

    /**
     * No extras are passed; all profile data is loaded later in bindData.
     */
    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Hands the saved state to TakePhoto. This pairs with the
        // getTakePhoto().onSaveInstanceState call in onSaveInstanceState, so TakePhoto's state
        // survives activity recreation.
        getTakePhoto().onCreate(savedInstanceState);
        // The overlay is attached to llContainer, so loading covers the profile rows.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);

        mBottomMenu = new AdtBottomMenuDialog2(this);
        // Two entries, camera and gallery. The sign on each entry, not its position, decides which
        // branch handlePhoto takes.
        List<AdtBottomMenuDialog2.MenuEntity> list = new ArrayList<>(2);
        list.add(new AdtBottomMenuDialog2.MenuEntity(SIGN_TAKE_PHONE, "用相机拍照"));
        list.add(new AdtBottomMenuDialog2.MenuEntity(SIGN_CHOISE_PHONE, "从相册中选择"));
        mBottomMenu.setData(list);
        mBottomMenu.setTitle("头像");

        mPicker = new DatePicker(this);
        mPicker.setCanceledOnTouchOutside(true);
        // 首先就要设置范围
        mPicker.setRangeStart(1900, 1, 1);
        // The picker uses one-based months while Calendar.MONTH is zero-based, hence the +1. For
        // example, 15 March gives MONTH 2 and the picker gets 3. The range ends today, and today
        // is also the initial selection.
        Calendar instance = Calendar.getInstance();
        mPicker.setRangeEnd(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        mPicker.setSelectedItem(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        mPicker.setUseWeight(true);

        // Styling only: the padding and every text, line and divider color use the app's pink.
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        mPicker.setPressedTextColor(ContextCompat.getColor(this, R.color.adt_main_pink_bg));
        mPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.adt_main_pink_bg));
        mPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.adt_main_pink_bg));
        mPicker.setTextColor(ContextCompat.getColor(this, R.color.adt_main_pink_bg));
        mPicker.setTopLineColor(ContextCompat.getColor(this, R.color.adt_main_pink_bg));
        mPicker.setLabelTextColor(ContextCompat.getColor(this, R.color.adt_main_pink_bg));
        mPicker.setDividerColor(ContextCompat.getColor(this, R.color.adt_main_pink_bg));
        mPicker.setContentPadding(5, 0);

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Only the left button is handled, and it closes the screen. Other signs fall through and
        // do nothing.
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int sign) {
                switch (sign) {
                    case R.id.left_layout:
                        finish();
                        break;
                }
            }
        });

        // 更改头像
        viewHeader.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                mBottomMenu.show();
            }
        });

        // Every menu click dismisses the dialog. Only clicks in GROUP_MENU start the photo flow;
        // clicks in other groups just close it.
        mBottomMenu.setMenuCallback(new BaseBottomMenu2Dialog.OnMenuCallback<AdtBottomMenuDialog2.MenuEntity>() {
            @Override
            public void onMenuClicked(View v, int position, int group, AdtBottomMenuDialog2.MenuEntity menuEntity) {
                if (group == BaseBottomMenu2Dialog.GROUP_MENU) {
                    handlePhoto(menuEntity);
                }
                mBottomMenu.dismiss();
            }
        });

        viewBirthday.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                // Preselects the birthday picked earlier in this session. Otherwise the picker
                // keeps whatever selection it already had, which starts as today.
                if (mBirthday != null) {
                    mPicker.setSelectedItem(mBirthday.get(Calendar.YEAR), mBirthday.get(Calendar.MONTH) + 1, mBirthday.get(Calendar.DAY_OF_MONTH));
                }
                mPicker.show();
            }
        });

        mPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // The picker returns strings, and the month is converted back to zero-based. The
                // row text is built without padding: 2001, 03, 07 becomes 2001-3-7. That same
                // string is shown at once and sent to the server, and UpdateBirthdayCallback sets
                // it again on success.
                if (mBirthday == null) {
                    mBirthday = Calendar.getInstance();
                }

                mBirthday.set(Calendar.YEAR, Integer.parseInt(year));
                mBirthday.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                mBirthday.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                String format = mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-" + mBirthday.get(Calendar.DAY_OF_MONTH);
                viewBirthday.setDefaultRightText(format);
                updateBirthday(format);
            }
        });

        // Each edit row follows the same pattern. It is ignored until the profile is loaded, then
        // it opens UpdateUserInfoActivity with the current value and a request code that
        // onActivityResult matches.
        viewUserNo.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                if (mUserInfoEntity == null) {
                    return;
                }
                UpdateUserInfoActivity.showActivityToChangedLoginNameForResult(UserInfoActivity.this, mUserInfoEntity.getLoginUserName(), CODE_REQUEST_CHANGED_LOGIN_NAME);
            }
        });

        // Nickname edit. Its result updates tvNickname and mUserInfoEntity only, with no event
        // broadcast.
        tvNickname.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                if (mUserInfoEntity == null) {
                    return;
                }
                UpdateUserInfoActivity.showActivityToChangedNickNameForResult(UserInfoActivity.this, mUserInfoEntity.getNickName(), CODE_REQUEST_CHANGED_NICK_NAME);
            }
        });

        // Real-name edit. It is handled like the nickname under CODE_REQUEST_CHANGED_NAME.
        viewName.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                if (mUserInfoEntity == null) {
                    return;
                }
                UpdateUserInfoActivity.showActivityToChangedNameForResult(UserInfoActivity.this, mUserInfoEntity.getName(), CODE_REQUEST_CHANGED_NAME);
            }
        });

        // Email edit. Its result is matched by CODE_REQUEST_CHANGED_EMIAL.
        viewMailbox.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                if (mUserInfoEntity == null) {
                    return;
                }
                UpdateUserInfoActivity.showActivityToChangedEmailForResult(UserInfoActivity.this, mUserInfoEntity.getEmail(), CODE_REQUEST_CHANGED_EMIAL);
            }
        });

        // Account cancellation opens its own screen and, unlike the edit rows, does not wait for
        // the profile to load.
        viewAccountCancellation.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                AccountCancellationActivity.showActivity(UserInfoActivity.this);
            }
        });

        // Logout is a single POST; all follow-up work happens in UserQuitCallback.
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleQuit();
            }
        });

        // Both agreement links open AgreementActivity with a fixed page address and a title.
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.showActivity(UserInfoActivity.this, "http://online.example/license/user_agreement.html", "用户协议");
            }
        });

        tvPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.showActivity(UserInfoActivity.this, "http://online.example/license/privacy_agreement.html", "隐私协议");
            }
        });
    }

    /**
     * Cached values come first so the header and user number appear immediately. The network fetch
     * then overwrites them, and the other rows stay blank until it returns.
     */
    @Override
    protected void bindData() {
        super.bindData();
        initLocalUserInfo();
        getUserInfo();
    }

    /* 获取用户信息 */
    private void getUserInfo() {
        // GET request whose result reaches handleUserInfo through UserInfoCallback. The overlay is
        // cleared in that callback's onComplete.
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/getUserInfo", new UserInfoCallback());
    }

    /* 处理退出 */
    private void handleQuit() {
        // Shows loading until UserQuitCallback.onComplete. On success that callback also leaves
        // this screen.
        mEmptyLayout.showLoading();
        AutoNetUtil.doPost("/api/account/logout", new UserQuitCallback());
    }

    /* 更新头像 */
    private void updateHeader(String path) {
        mEmptyLayout.showLoading();
        // Uploads the local image as a stream under the form field update. On success
        // UpdateImgCallback chains into handleHeader, so the loading state spans both requests.
        AutoNet.getInstance()
                .createNet()
                .setSuffixUrl("/api/img/upload")
                .doPost()
                .setPushFileParams("update", path)
                .setReqType(AutoNetTypeAnontation.Type.STREAM)
                .start(new UpdateImgCallback(path));
    }

    /* 更新生日信息 */
    private void updateBirthday(String format) {
        mEmptyLayout.showLoading();
        // The formatted string, for example 2001-3-7, is sent as is. The callback keeps it so the
        // row can be set again on success.
        UpdateUserInfoUtil.updateBirthday(format, new UpdateBirthdayCallback(format));
    }

    /* 修改用户头像 */
    private void handleHeader(String path, ImgEntity imgEntity) {
        mEmptyLayout.showLoading();
        // The uploaded image is identified by its md5. That value is submitted as the avatar and
        // is later saved locally by UpdateHeaderCallback.
        UpdateUserInfoUtil.updateAvatar(imgEntity.getFile_md5(), new UpdateHeaderCallback(path, imgEntity.getFile_md5()));
    }

    /* 处理拍照 */
    private void handlePhoto(AdtBottomMenuDialog2.MenuEntity menuEntity) {
        // For capture, a new timestamp-named .jpg is created in the image cache root before the
        // camera is opened. If creation throws, a toast is shown and nothing opens. The gallery
        // branch needs no target file, and any other sign is ignored.
        int sign = menuEntity.getSign();
        if (SIGN_TAKE_PHONE == sign) {
            String cacheRootPath = ImgCacheUtil.getInstance(this).getCacheRootPath();
            File file = new File(cacheRootPath, System.currentTimeMillis() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                SingletonToastUtil.showToast("打开失败");
                return;
            }
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else if (SIGN_CHOISE_PHONE == sign) {
            takePhoto.onPickFromGallery();
        }
    }

    /* 更新用户信息 */
    private void handleUserInfo(UserInfoEntity data) {
        // Stores the profile for the edit rows and then fills every row from it. Server values
        // replace whatever initLocalUserInfo showed.
        mUserInfoEntity = data;
        String avatar = data.getAvatar();
        // The server value is turned into a full URL here, as in initLocalUserInfo.
        viewHeader.setHeader(ApiConstant.getVisitImgUrl(avatar));
        String loginUserName = data.getLoginUserName();
        // If there is no login name, the row shows the phone number instead.
        if (TextUtils.isEmpty(loginUserName)) {
            loginUserName = data.getPhoneNumber();
        }
        viewUserNo.setDefaultRightText(loginUserName);
        String nickName = data.getNickName();
        tvNickname.setDefaultRightText(nickName);
        String name = data.getName();
        viewName.setDefaultRightText(name);
        String birthday = data.getBirthday();
        viewBirthday.setDefaultRightText(birthday);
        String email = data.getEmail();
        viewMailbox.setDefaultRightText(email);
    }

    /**
     * Reverts the rows to the cached local values. It leaves mUserInfoEntity unchanged.
     */
    public void resetUserInfo() {
        initLocalUserInfo();
    }

    private void initLocalUserInfo() {
        // Only the avatar and user name are cached in CommonConstant. The other rows are cleared
        // so no stale values remain until the server responds.
        String avatar = CommonConstant.avatar;
        String userName = CommonConstant.userName;
        viewHeader.setHeader(ApiConstant.getVisitImgUrl(avatar));
        viewUserNo.setDefaultRightText(userName);

        viewName.setDefaultRightText("");
        tvNickname.setDefaultRightText("");
        viewBirthday.setDefaultRightText("");
        viewMailbox.setDefaultRightText("");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its state into the same bundle before the superclass does; it is
        // restored in initViews.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, whatever the request code, so camera and gallery
        // results reach takeSuccess or takeFail. The profile edits are then matched below, and
        // each needs RESULT_OK and non-null data.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (null == data) {
            return;
        }

        // Each edit screen returns the new value in the key_changed_info extra. Only login-name
        // changes are broadcast, under map key 2; the other fields update this screen and
        // mUserInfoEntity only.
        if (requestCode == CODE_REQUEST_CHANGED_LOGIN_NAME && resultCode == RESULT_OK) {
            String changedInfo = data.getStringExtra("key_changed_info");
            viewUserNo.setDefaultRightText(changedInfo);

            // 2: 登录名变更
            UserInfoChangedEvent userInfoChangedEvent = new UserInfoChangedEvent();
            userInfoChangedEvent.infoIntegerStringMap.put(2, changedInfo);
            EventBus.getDefault().post(userInfoChangedEvent);
            mUserInfoEntity.setLoginUserName(changedInfo);
        } else if (requestCode == CODE_REQUEST_CHANGED_NICK_NAME && resultCode == RESULT_OK) {
            String changedInfo = data.getStringExtra("key_changed_info");
            tvNickname.setDefaultRightText(changedInfo);
            mUserInfoEntity.setNickName(changedInfo);
        } else if (requestCode == CODE_REQUEST_CHANGED_NAME && resultCode == RESULT_OK) {
            String changedInfo = data.getStringExtra("key_changed_info");
            viewName.setDefaultRightText(changedInfo);
            mUserInfoEntity.setName(changedInfo);
        } else if (requestCode == CODE_REQUEST_CHANGED_EMIAL && resultCode == RESULT_OK) {
            String changedInfo = data.getStringExtra("key_changed_info");
            viewMailbox.setDefaultRightText(changedInfo);
            mUserInfoEntity.setEmail(changedInfo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a permission type. handlePermissionsResult then decides,
        // using the saved invokeParam, whether the pending TakePhoto call proceeds.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoImpl is wrapped by TakePhotoInvocationHandler so that TakePhoto calls go
            // through this activity's invoke for permission checks. This activity also receives
            // the take results.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original path of the chosen image is both the upload source and, after the avatar
        // update succeeds, the image shown locally in viewHeader.
        updateHeader(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // No file is uploaded on failure, and no loading state was shown, so only a toast is
        // needed.
        SingletonToastUtil.showToast("图片选择失败");
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // If checkPermission returns WAIT, the call is kept for onRequestPermissionsResult. Every
        // type is returned unchanged to TakePhoto.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /* 获取用户信息回调 */
    private class UserInfoCallback extends AbsAutoNetCallback<UserInfoResponse, UserInfoEntity> {

        @Override
        public boolean handlerBefore(UserInfoResponse response, FlowableEmitter<UserInfoEntity> emitter) {
            // Unwraps the response. A null data payload is signalled on the emitter as an
            // EmptyError instead of being passed on. Both branches return true after emitting.
            UserInfoEntity data = response.getData();
            if (data == null) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(UserInfoEntity data) {
            super.onSuccess(data);
            // Stores the profile and fills the rows from server values.
            handleUserInfo(data);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("获取用户信息失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Runs after success or failure and ends the loading state started by getUserInfo.
            mEmptyLayout.showContent();
        }
    }

    /* 用户退出回调 */
    private class UserQuitCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        @Override
        public void onComplete() {
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("退出失败");
        }

        /**
         * On success the order is: clear stored user data, broadcast that the user is logged out,
         * open the login screen, and then close this one.
         */
        @Override
        public void onSuccess(Object data) {
            SingletonToastUtil.showToast("退出成功");
            // 表示退出登录
            UserUtil.reset();
            EventBus.getDefault().post(new LoginStatusChangedEvent(false));
            LoginActivity.showActivity(UserInfoActivity.this);
            finish();
        }
    }

    /* 更新头像上传回调 */
    private class UpdateImgCallback extends AbsAutoNetCallback<ImgRespose, ImgEntity> implements IAutoNetFileCallBack {

        /**
         * Local file path uploaded. It is passed on to handleHeader so the header can show the
         * local image without downloading it.
         */
        private String mLocalPath;
        /**
         * Set on success so onComplete leaves the loading state to handleHeader's request, whose
         * callback ends it. On failure or an empty result it stays false and the state is ended
         * here.
         */
        private boolean mUploaded;

        public UpdateImgCallback(String path) {
            mLocalPath = path;
        }

        @Override
        public boolean handlerBefore(ImgRespose response, FlowableEmitter<ImgEntity> emitter) {
            // Same unwrapping as UserInfoCallback: a missing image entity becomes an EmptyError.
            ImgEntity data = response.getData();
            if (data == null) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(ImgEntity data) {
            super.onSuccess(data);
            mUploaded = true;
            handleHeader(mLocalPath, data);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("上传失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (!mUploaded) {
                mEmptyLayout.showContent();
            }
        }

        @Override
        public void onProgress(float v) {
            Log.e("TAG", "v");
        }

        @Override
        public void onComplete(File file) {
            Log.e("TAG", "file");
        }
    }

    /* 头像修改 回调 */
    private class UpdateHeaderCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        /**
         * Local image path, used for display and in the broadcast event.
         */
        private String mHeaderPath;
        /**
         * Server md5 of the image, which is what gets stored as the user's avatar.
         */
        private String mFileMd5;

        public UpdateHeaderCallback(String path, String md5) {
            mHeaderPath = path;
            mFileMd5 = md5;
        }

        @Override
        public void onSuccess(Object data) {
            SingletonToastUtil.showToast("修改成功");
            // Shows the local file instead of a server URL. Map key 1 carries the local path to
            // listeners, while UserUtil keeps the md5.
            viewHeader.setLocalHeader(mHeaderPath);
            // 1: 头像变更
            UserInfoChangedEvent userInfoChangedEvent = new UserInfoChangedEvent();
            userInfoChangedEvent.infoIntegerStringMap.put(1, mHeaderPath);
            EventBus.getDefault().post(userInfoChangedEvent);
            UserUtil.saveAvatar(mFileMd5);
        }

        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("提交失败");
        }

        @Override
        public void onComplete() {
            // Ends the loading state that began in updateHeader and was kept up through the
            // upload.
            mEmptyLayout.showContent();
        }
    }

    /* 生日修改 回调 */
    private class UpdateBirthdayCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        /**
         * Formatted birthday that was sent, shown again in the row once the server accepts it.
         */
        private String mBirthday;
        private UpdateBirthdayCallback(String birthday) {
            mBirthday = birthday;
        }

        @Override
        public void onSuccess(Object o) {
            SingletonToastUtil.showToast("修改成功");
            viewBirthday.setDefaultRightText(mBirthday);
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("提交失败");
        }

        @Override
        public void onComplete() {
            // Runs on every outcome and ends the loading state started in updateBirthday.
            mEmptyLayout.showContent();
        }
    }
}
