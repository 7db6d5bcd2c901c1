/*
 * Shows a form for creating or updating an evaluator record: name, gender, birthday, phone and one
 * identity-specific block. The form is validated and then posted to the server. Callers start it
 * through one of the two static launchers, which pass a mode and, for editing, the existing entity
 * as intent extras. The base activity's hooks read those extras in initParams, build the dialogs
 * and prefill fields in initViews, then attach listeners in registerListener. The listeners, the
 * validator and the request builder share fields holding the chosen identity index, occupation
 * index and birthday. On success the activity sets a result code and finishes.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.RegexUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenuDialog;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.testgradeview.TextGradeView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.evaluation.corvert.TextGradeViewConvert;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;
import com.valretor.adtapp.evaluation.widget.IdentityItemView;
import com.valretor.adtapp.event.EvaluatorChangedEvent;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.widget.AdtBottomMenuDialog;
import com.valretor.adtapp.widget.RightEditItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增/編輯 测评人<br/>
 * CollectUserType 为 0 时填写所在学校与所在班级<br/>
 * CollectUserType 为 1 时填写工作单位<br/>
 * CollectUserType 为 2 时选择具体的个人身份<br/>
 */
public class AddOrEditEvaluatorActivity extends BaseAdtAppActivity {

    /**
     * Intent extra keys read back in initParams; PARAM_EVALUATOR carries null in add mode.
     */
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_EVALUATOR = "param_evaluator";

    /**
     * Result codes passed to setResult on success, so the caller's onActivityResult can tell an
     * add (0x1000) from an edit (0x1001); leaving through the title bar back button sets neither.
     */
    public static final int CODE_RESPONSE_ADD_SUCCESS = 0x1000;
    public static final int CODE_RESPONSE_EDIT_SUCCESS = 0x1001;

    /**
     * Mode values stored in mType; edit mode requires mEntity to be non-null, because the edit
     * branches dereference it without a check.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_EDIT = 2;

    /**
     * Wraps llContainer to show a loading state while a request runs; handlerCreateOrder shows it
     * and each callback's onComplete returns to the content.
     */
    private EmptyLayout mEmptyLayout;
    private DatePicker mPicker;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.viewName)
    RightEditItemView viewName;
    @BindView(R.id.llManContainer)
    LinearLayout llManContainer;
    @BindView(R.id.llWoManContainer)
    LinearLayout llWoManContainer;
    @BindView(R.id.viewBirthday)
    DefaultItemView viewBirthday;
    @BindView(R.id.viewPhone)
    RightEditItemView viewPhone;
    @BindView(R.id.viewIdentity)
    IdentityItemView viewIdentity;
    @BindView(R.id.viewAttendingSchool)
    RightEditItemView viewAttendingSchool;
    @BindView(R.id.viewAttendingClasses)
    RightEditItemView viewAttendingClasses;
    @BindView(R.id.viewEmployer)
    RightEditItemView viewEmployer;
    @BindView(R.id.llOtherIdentityContainer)
    LinearLayout llOtherIdentityContainer;
    @BindView(R.id.viewTextGrade)
    TextGradeView viewTextGrade;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Chooses the prefill path, the endpoint and the response callback.
     */
    private int mType;
    /**
     * Deserialized from the intent; null in add mode and only dereferenced when mType is
     * TYPE_EDIT.
     */
    private EvaluatorEntity mEntity;

    private BaseBottomMenuDialog<String> mIdentity;
    /**
     * Only assigned in changedIdentityShowBySelectedIdentityType, after clamping into mMenus; sent
     * as collectUserType and compared with the TYPE_IDENTITY_* constants during validation.
     */
    private int mIdentityType;
    /**
     * Its indexes are the values mIdentityType can take.
     */
    private List<String> mMenus;
    /**
     * Occupation names shown in viewTextGrade when the third identity is chosen.
     */
    private List<Object> mOtherIdentity;
    /**
     * Stays null in add mode until the picker reports a date; isLegitimate blocks submission while
     * it is null, so handlerCreateOrder reads it without a check.
     */
    private Calendar mBirthday;
    /**
     * Index into mOtherIdentity of the chosen occupation, or -1 for none; sent as
     * collectOccupation. Grade view positions are one-based against it, so item n maps to index n
     * - 1.
     */
    private int mOtherType = -1;

    public static void showActivityToAddForResult(Activity activity, int requestCode) {
        showActivityForResult(activity, TYPE_ADD, null, requestCode);
    }

    public static void showActivityToEditForResult(Activity activity, EvaluatorEntity entity, int requestCode) {
        showActivityForResult(activity, TYPE_EDIT, entity, requestCode);
    }

    /**
     * Both public launchers funnel here; initParams reads the entity back with
     * getSerializableExtra.
     */
    private static void showActivityForResult(Activity activity, int type, EvaluatorEntity entity, int requestCode) {
        Intent starter = new Intent(activity, AddOrEditEvaluatorActivity.class);
        starter.putExtra(PARAM_TYPE, type);
        starter.putExtra(PARAM_EVALUATOR, entity);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_add_evaluator;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The constant arrays are copied into lists before the intent check, so the menu and
        // occupation lists exist even when no intent is present.
        mMenus = new ArrayList<>(AdtAppConstant.COLLECT_USER_TYPE_NAME.length);
        for (String s : AdtAppConstant.COLLECT_USER_TYPE_NAME) {
            mMenus.add(s);
        }
        mOtherIdentity = new ArrayList<>(AdtAppConstant.COLLECT_OCCUPATION_NAME.length);
        for (String s : AdtAppConstant.COLLECT_OCCUPATION_NAME) {
            mOtherIdentity.add(s);
        }
        Intent starter = getIntent();
        if (starter == null) {
            return;
        }
        // A missing mode extra falls back to TYPE_ADD.
        mType = starter.getIntExtra(PARAM_TYPE, TYPE_ADD);
        mEntity = (EvaluatorEntity) starter.getSerializableExtra(PARAM_EVALUATOR);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);

        // Held as the base dialog type for the generic menu listener, so setting the title needs a
        // cast back to the subclass.
        mIdentity = new AdtBottomMenuDialog(this);
        ((AdtBottomMenuDialog) mIdentity).setTitle("个人身份");
        mIdentity.setDefaultBottomText("确定");
        mIdentity.setMenu(mMenus);

        viewTextGrade.setSelectMode(true);
        viewTextGrade.setConvert(new TextGradeViewConvert());

        mPicker = new DatePicker(this);
        mPicker.setCanceledOnTouchOutside(true);
        // Selectable range is 1900-01-01 to today and the picker starts on today; the picker's
        // months are 1-based, hence the +1 on Calendar.MONTH.
        mPicker.setRangeStart(1900, 1, 1);//开始日期
        Calendar now = Calendar.getInstance();
        mPicker.setRangeEnd(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mPicker.setSelectedItem(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mPicker.setUseWeight(true);
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        mPicker.setPressedTextColor(ContextCompat.getColor(this,R.color.adt_main_pink_bg));
        mPicker.setCancelTextColor(ContextCompat.getColor(this,R.color.adt_main_pink_bg));
        mPicker.setSubmitTextColor(ContextCompat.getColor(this,R.color.adt_main_pink_bg));
        mPicker.setTextColor(ContextCompat.getColor(this,R.color.adt_main_pink_bg));
        mPicker.setTopLineColor(ContextCompat.getColor(this,R.color.adt_main_pink_bg));
        mPicker.setLabelTextColor(ContextCompat.getColor(this,R.color.adt_main_pink_bg));
        mPicker.setDividerColor(ContextCompat.getColor(this,R.color.adt_main_pink_bg));
        mPicker.setContentPadding(5,0);

        // Prefill needs the views and dialogs built above, so it runs last.
        initEditInfo();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Closing here skips setResult, so the caller receives the default cancelled
                // result.
                if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });
        llManContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMan();
            }
        });
        llWoManContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedWoMan();
            }
        });
        viewBirthday.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemClicked(View view) {
                // Reopening starts on the last chosen date; before any pick the picker opens on
                // today as set in initViews.
                if (mBirthday != null) {
                    mPicker.setSelectedItem(mBirthday.get(Calendar.YEAR),
                            mBirthday.get(Calendar.MONTH) + 1, mBirthday.get(Calendar.DAY_OF_MONTH));
                }
                mPicker.show();
            }
        });
        viewIdentity.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemRightViewClicked(View view) {
                super.itemRightViewClicked(view);
                // Preselects the current identity; only the row's right view opens the menu, since
                // the plain row click does nothing.
                mIdentity.selected(mIdentityType);
                mIdentity.show();
            }

            @Override
            protected void itemClicked(View view) {

            }
        });
        mIdentity.setListener(new BaseBottomMenuDialog.OnMenuListener<String>() {
            @Override
            public void opt(View view, int what, String s, int position, boolean isExcuteOther) {
                // 2: 点击底部确定按钮
                if (what == 2) {
                    // Only the confirm action changes the visible block.
                    changedIdentityShowBySelectedIdentityType(position);
                    mIdentity.dismiss();
                }
                // Runs after every menu action, confirm or not: if an occupation is held and the
                // reported position is 2, the grade view is reselected at mOtherType + 1.
                if (mOtherType != -1) {
                    if (position == 2) {
                        viewTextGrade.setSelect(mOtherType + 1);
                    }
                }
            }
        });
        viewTextGrade.setClickSigleTextGradeListener(new TextGradeView.onClickSigleTextGradeListener() {
            @Override
            public void clickSigleTextGrade(View view, int position, Object data) {
                // Turns the one-based position into a clamped list index; with five occupations,
                // position 3 gives 2, position 0 gives 0 and position 9 gives 4.
                mOtherType = Math.max(0, Math.min(mOtherIdentity.size() - 1, position - 1));
            }
        });
        mPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Created lazily so mBirthday stays null, and submission blocked, until the first
                // pick.
                if (mBirthday == null) {
                    mBirthday = Calendar.getInstance();
                }
                mBirthday.set(Calendar.YEAR, Integer.parseInt(year));
                // Picker months are 1-based and Calendar months 0-based; picking "2010", "3", "5"
                // stores MONTH 2 and shows "2010-3-5", without zero padding.
                mBirthday.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                mBirthday.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                String date = "" + mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-"
                        + mBirthday.get(Calendar.DAY_OF_MONTH);
                viewBirthday.setDefaultRightText(date);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLegitimate()) {
                    handlerCreateOrder();
                }
            }
        });
    }

    private void handlerCreateOrder() {
        // The loading state goes up before the request and is cleared by the callback's
        // onComplete.
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("collectName", viewName.getInputText());
        // Gender comes from the container's selected flag, which setCheckBoxViewChecked keeps in
        // step with the two toggles.
        param.put("collectGender", llManContainer.isSelected() ? AdtAppConstant.SEX_MAN : AdtAppConstant.SEX_WOMAN);
        // Same unpadded format as the label, e.g. 5 March 2010 becomes "2010-3-5".
        param.put("collectBirthday", mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-" + mBirthday.get(Calendar.DAY_OF_MONTH));
        param.put("collectPhone", viewPhone.getInputText());
        param.put("collectUserType", mIdentityType);
        // All identity fields and the occupation are always sent; isLegitimate has already blanked
        // the inputs of the identities not chosen and, for the student and office identities,
        // reset mOtherType to -1.
        param.put("collectUserSchool", viewAttendingSchool.getInputText());
        param.put("collectUserClass", viewAttendingClasses.getInputText());
        param.put("collectCompany", viewEmployer.getInputText());
        param.put("collectOccupation", mOtherType);
        if (mType == TYPE_EDIT) {
            param.put("collectId", mEntity.getCollectId());
        }
        // The mode picks both the endpoint and the matching callback, so the two must change
        // together.
        AutoNetUtil.doPost(mType == TYPE_ADD ? "/api/userClient/addCollectUser" :
                        "/api/userClient/updateCollectUser", param,
                mType == TYPE_ADD ? new SibmitAddEvaluatorCallback() : new SibmitUpdateEvaluatorCallback());

    }

    /**
     * Unlike the add callback, a successful update posts no EvaluatorChangedEvent and shows a
     * short toast.
     */
    private class SibmitUpdateEvaluatorCallback implements IAutoNetDataCallBack, IAutoNetComplete {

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
            // An empty response counts as a failure with a fixed message; the form stays open for
            // another try.
            HandlerError.handlerCustom("修改数据失败");
        }

        @Override
        public void onSuccess(Object data) {
            SingletonToastUtil.showToast("修改成功");
            setResult(CODE_RESPONSE_EDIT_SUCCESS);
            finish();
        }
    }

    /**
     * On success it notifies EventBus subscribers with EvaluatorChangedEvent before returning
     * CODE_RESPONSE_ADD_SUCCESS.
     */
    private class SibmitAddEvaluatorCallback implements IAutoNetDataCallBack, IAutoNetComplete {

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
            HandlerError.handlerCustom("提交数据失败");
        }

        @Override
        public void onSuccess(Object data) {
            EventBus.getDefault().post(new EvaluatorChangedEvent());
            SingletonToastUtil.showLongToast("新增成功");
            setResult(CODE_RESPONSE_ADD_SUCCESS);
            finish();
        }
    }

    private void initEditInfo() {
        // Gender, identity block and birthday are set for both modes; name and phone are filled
        // only when editing.
        initSex();
        initIdentity();
        initPicker();
        if (mType == TYPE_EDIT) {
            String name = mEntity.getCollectName();
            viewName.setInput("" + name);
            String phone = mEntity.getCollectPhone();
            viewPhone.setInput("" + phone);
        }
    }

    private void initSex() {
        // Integer.equals lets a null gender fall to the default, so add mode and any record not
        // marked woman start as man.
        if (mType == TYPE_EDIT && Integer.valueOf(AdtAppConstant.SEX_WOMAN).equals(mEntity.getCollectGender())) {
            selectedWoMan();
        } else {
            selectedMan();
        }
    }

    private void initIdentity() {
        if (mType == TYPE_EDIT) {
            // Maps the stored identity to menu index 0, 1 or 2 and restores that block's inputs;
            // add mode and a record matching no constant fall through to index 0 below.
            Integer identityType = mEntity.getCollectUserType();
            if (identityType == AdtAppConstant.TYPE_IDENTITY_STUDENT) {
                String school = mEntity.getCollectUserSchool();
                viewAttendingSchool.setInput(school);
                String clazz = mEntity.getCollectUserClass();
                viewAttendingClasses.setInput(clazz);
                changedIdentityShowBySelectedIdentityType(0);
                return;
            }
            if (AdtAppConstant.TYPE_IDENTITY_OFFICE == identityType) {
                changedIdentityShowBySelectedIdentityType(1);
                String company = mEntity.getCollectCompany();
                viewEmployer.setInput(company);
                return;
            }
            if (AdtAppConstant.TYPE_IDENTITY_OTHER == identityType) {
                changedIdentityShowBySelectedIdentityType(2);
                Integer index = mEntity.getCollectOccupation();
                // A null occupation keeps mOtherType at -1, leaving no grade item selected.
                if (index != null) {
                    mOtherType = index;
                }
                if (mOtherType == -1) {
                    return;
                }
                viewTextGrade.setSelect(mOtherType + 1);
                return;
            }

        }
        changedIdentityShowBySelectedIdentityType(0);
    }

    private void initPicker() {
        if (mType == TYPE_EDIT) {
            Date birthday = mEntity.getCollectBirthday();
            // With no stored birthday mBirthday stays null, so the user must pick one before
            // saving.
            if (birthday == null) {
                return;
            }
            mBirthday = Calendar.getInstance();
            mBirthday.setTime(birthday);
            String date = "" + mBirthday.get(Calendar.YEAR) + "-" + (mBirthday.get(Calendar.MONTH) + 1) + "-"
                    + mBirthday.get(Calendar.DAY_OF_MONTH);
            viewBirthday.setDefaultRightText(date);
        }
    }

    /**
     * Checks name, birthday, phone presence and phone format, then the identity-specific inputs,
     * stopping at the first failure with a toast. The blanking of the other identities' inputs
     * happens before their own checks, so it persists even when false is returned.
     */
    private boolean isLegitimate() {
        String name = viewName.getInputText();
        String phone = viewPhone.getInputText();
        if (TextUtils.isEmpty(name)) {
            SingletonToastUtil.showLongToast("姓名不能为空");
            return false;
        }
        if (mBirthday == null) {
            SingletonToastUtil.showLongToast("请选择出生日期");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            SingletonToastUtil.showLongToast("联系电话不能为空");
            return false;
        }
        // Only non-empty text reaches the format check.
        if (!RegexUtil.checkPhone(phone)) {
            SingletonToastUtil.showLongToast("手机格式不正确");
            return false;
        }
        // 0: 学校与班级, 1: 工作单位, 2: 具体的个人身份; 清空其他身份的输入
        if (mIdentityType == AdtAppConstant.TYPE_IDENTITY_STUDENT) {
            String school = viewAttendingSchool.getInputText();
            String clazz = viewAttendingClasses.getInputText();
            viewEmployer.setInput("");
            if (TextUtils.isEmpty(school)) {
                SingletonToastUtil.showLongToast("所在学校不能为空");
                return false;
            }
            if (TextUtils.isEmpty(clazz)) {
                SingletonToastUtil.showLongToast("所在班级不能为空");
                return false;
            }
            mOtherType = -1;
        } else if (mIdentityType == AdtAppConstant.TYPE_IDENTITY_OFFICE) {
            String company = viewEmployer.getInputText();
            viewAttendingSchool.setInput("");
            viewAttendingClasses.setInput("");
            if (TextUtils.isEmpty(company)) {
                SingletonToastUtil.showLongToast("工作单位不能为空");
                return false;
            }
            mOtherType = -1;
        } else if (mIdentityType == AdtAppConstant.TYPE_IDENTITY_OTHER) {
            viewEmployer.setInput("");
            viewAttendingSchool.setInput("");
            viewAttendingClasses.setInput("");
            // -1 means no occupation is chosen. The field starts at -1 and is also set to -1 by an
            // earlier check of type 0 or 1.
            if (mOtherType == -1) {
                SingletonToastUtil.showLongToast("请选择具体的个人身份");
                return false;
            }

        }
        return true;
    }

    /**
     * Keeps the two toggles exclusive: after either call exactly one container is selected.
     */
    private void selectedMan() {
        updateManSelectedStatus(true);
        updateWoManSelectedStatus(false);
    }

    private void selectedWoMan() {
        updateManSelectedStatus(false);
        updateWoManSelectedStatus(true);
    }

    /**
     * Clamps the index, e.g. with three menus -1 becomes 0 and 5 becomes 2. All optional blocks
     * are hidden first and only the one for the index is shown, so switching never leaves two
     * blocks visible.
     */
    private void changedIdentityShowBySelectedIdentityType(int index) {
        index = Math.max(0, Math.min(index, mMenus.size() - 1));
        mIdentityType = index;
        String text = mMenus.get(index);
        viewIdentity.setIdentity(text);
        llOtherIdentityContainer.setVisibility(View.GONE);
        viewAttendingSchool.setVisibility(View.GONE);
        viewAttendingClasses.setVisibility(View.GONE);
        viewEmployer.setVisibility(View.GONE);
        if (index == 0) {
            viewAttendingSchool.setVisibility(View.VISIBLE);
            viewAttendingClasses.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            viewEmployer.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            llOtherIdentityContainer.setVisibility(View.VISIBLE);
            // The occupation items are handed to the grade view each time the third identity is
            // shown, including repeated confirms.
            viewTextGrade.addInfos(mOtherIdentity, false, true);
        }
    }

    private void updateManSelectedStatus(boolean isSelected) {
        setCheckBoxViewChecked(llManContainer, isSelected);
    }

    private void updateWoManSelectedStatus(boolean isSelected) {
        setCheckBoxViewChecked(llWoManContainer, isSelected);
    }

    /**
     * Walks the subtree depth first: a CheckBox is checked, any other view gets the selected flag,
     * and each ViewGroup recurses into its children, so a container and all its descendants share
     * one state.
     */
    private void setCheckBoxViewChecked(View view, boolean isSelected) {
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(isSelected);
        } else {
            view.setSelected(isSelected);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int index = 0; index < count; index++) {
                View child = group.getChildAt(index);
                setCheckBoxViewChecked(child, isSelected);
            }
        }
    }
}
