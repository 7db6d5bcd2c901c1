/*
 * Shows the user's saved evaluators in a list and returns exactly the requested number of ticked
 * ones to the calling screen. A caller starts it through showActivityForResult with the count, and
 * initParams reads that count back into mPackageNumber. getEvaluator puts the empty layout into
 * its loading state and fetches the list. The inner callback then fills the list view and switches
 * the empty layout to content, error or empty. Adding or editing an evaluator happens in
 * AddOrEditEvaluatorActivity, and a success result from that screen triggers another fetch. The
 * confirm button checks the ticked count and finishes with the selection as a Serializable list
 * under KEY_SELECTED_EVALUATOR.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;
import com.valretor.adtapp.evaluation.response.EvaluatorResponse;
import com.valretor.adtapp.evaluation.widget.EvaluatorListView;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 选择测评人列表
 */

public class EvaluatorActivity extends BaseAdtAppActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewEvaluator)
    EvaluatorListView viewEvaluator;
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Wraps scrollView so it can be swapped for loading, error and empty states. It is created in
     * initViews, so registerListener and getEvaluator need initViews to have run first.
     */
    private EmptyLayout mEmptyLayout;

    private static final String PARAM_PACKAGE_NUMBER = "param_package_number";
    /**
     * Falls back to 1 when the launching intent carries no count extra. It is compared with the
     * ticked count in handlSureEvaluator.
     */
    private Integer mPackageNumber;    //需要选择的测评人个数
    /**
     * onActivityResult uses these request codes to tell a return from the add screen apart from a
     * return from the edit screen.
     */
    private static final int CODE_REQUEST_ADD_EVALUATOR = 0x100;
    private static final int CODE_REQUEST_EDIT_EVALUATOR = 0x101;
    /**
     * A custom result code, not RESULT_OK, so callers must check for this value before reading
     * KEY_SELECTED_EVALUATOR. It has the same value as InvoiceActivity.CODE_RESPONSE_INVOICE, so a
     * caller that starts both screens must also tell the results apart by request code.
     */
    public static final int CODE_RESPONSE_SELECTED_EVALUATOR = 0x1000;
    public static final String KEY_SELECTED_EVALUATOR = "key_selected_evaluator";

    /**
     * The caller chooses requestCode and receives the selection in its own onActivityResult.
     */
    public static void showActivityForResult(Activity activity, Integer packageNumber, int requestCode) {  //必须选择 packageNumber 个测评人
        Intent intent = new Intent(activity, EvaluatorActivity.class);
        intent.putExtra(PARAM_PACKAGE_NUMBER, packageNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mPackageNumber = intent.getIntExtra(PARAM_PACKAGE_NUMBER, 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        TextView headTextView = new TextView(this);
        headTextView.setText("新增测评人");
        headTextView.setTextColor(ContextCompat.getColor(this, R.color.red_f44));
        // Red text in the title bar's right slot labels the add action that the right_layout
        // branch in registerListener handles.
        titleBar.setRightView(headTextView);
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.left_layout) {
                    EvaluatorActivity.this.finish();
                } else if (viewId == R.id.right_layout) {
                    AddOrEditEvaluatorActivity.showActivityToAddForResult(EvaluatorActivity.this, CODE_REQUEST_ADD_EVALUATOR);
                }
            }
        });
        // Tapping the error view or the empty view runs the same fetch again, which puts the
        // layout back into loading.
        mEmptyLayout.setmErrorListener(new cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                EvaluatorActivity.this.getEvaluator();
            }
        });
        mEmptyLayout.setmEmptyListener(new cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                EvaluatorActivity.this.getEvaluator();
            }
        });
        // A row's opt action opens that evaluator for editing. The edit-success result reloads the
        // whole list rather than patching the one row.
        viewEvaluator.setListener(new BaseVerticalSimpleListView.OptListener<EvaluatorEntity>() {
            @Override
            public void opt(View view, EvaluatorEntity data, int pos) {
                AddOrEditEvaluatorActivity.showActivityToEditForResult(EvaluatorActivity.this, data, CODE_REQUEST_EDIT_EVALUATOR);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluatorActivity.this.handlSureEvaluator();
            }
        });
    }

    /**
     * 获取测评人信息
     */
    @Override
    protected void bindData() {
        super.bindData();
        getEvaluator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增或编辑测评人成功后重新加载列表
        if (requestCode == CODE_REQUEST_ADD_EVALUATOR && resultCode == AddOrEditEvaluatorActivity.CODE_RESPONSE_ADD_SUCCESS) {
            getEvaluator();
        } else if (requestCode == CODE_REQUEST_EDIT_EVALUATOR && resultCode == AddOrEditEvaluatorActivity.CODE_RESPONSE_EDIT_SUCCESS) {
            getEvaluator();
        }
    }

    /**
     * Loading is shown before the request, so the previous error or empty view stays replaced
     * until a callback branch sets the next state.
     */
    private void getEvaluator() {
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/getCollectUsers", new EvaluatorCallback());
    }

    /**
     * 处理加载到的测评人数据
     */
    private void handleEvaluatorData(List<EvaluatorEntity> evaluatorEntities) {
        viewEvaluator.setData(evaluatorEntities);
    }

    /**
     * 选择测评人，并返回
     */
    private void handlSureEvaluator() {
        // Ticked rows come from the list view. A null or empty selection gets the "at least one"
        // toast before the exact-count check runs.
        List<EvaluatorEntity> mChickedData = viewEvaluator.getChickedData();
        if (mChickedData == null || mChickedData.isEmpty()) {
            SingletonToastUtil.showLongToast("请至少选择一个测评人");
            return;
        }
        // Example: with mPackageNumber set to 3, ticking 2 rows shows "请选择3个测评人" and keeps the
        // screen open, while ticking 3 rows goes on to return.
        if (mChickedData.size() != mPackageNumber) {
            SingletonToastUtil.showToast("请选择" + mPackageNumber + "个测评人");
            return;
        }
        Intent intent = new Intent();
        // The cast succeeds only if the list returned by the view is Serializable. The caller
        // reads the list back with the same key.
        intent.putExtra(KEY_SELECTED_EVALUATOR, (Serializable) mChickedData);
        this.setResult(CODE_RESPONSE_SELECTED_EVALUATOR, intent);
        finish();
    }

    /**
     * Unwraps the response into its list and sends each outcome to the matching empty-layout
     * state.
     */
    private class EvaluatorCallback extends AbsAutoNetCallback<EvaluatorResponse, List<EvaluatorEntity>> {

        @Override
        public boolean handlerBefore(EvaluatorResponse originBean, FlowableEmitter<List<EvaluatorEntity>> emitter) {
            List<EvaluatorEntity> evaluatorEntities = originBean.getData();
            // A null or empty list goes to the emitter as EmptyError instead of through onNext, so
            // onSuccess only ever receives a non-empty list.
            if (evaluatorEntities == null || evaluatorEntities.isEmpty()) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(evaluatorEntities);
            return true;
        }

        @Override
        public void onSuccess(List<EvaluatorEntity> evaluatorEntities) {
            super.onSuccess(evaluatorEntities);
            EvaluatorActivity.this.handleEvaluatorData(evaluatorEntities);
            // The data is set before content is shown, so the list is already filled when it
            // appears.
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // Both the failure path and the empty path let HandlerError report first, then show a
            // layout state whose tap runs getEvaluator again.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_evaluator;
    }
}
