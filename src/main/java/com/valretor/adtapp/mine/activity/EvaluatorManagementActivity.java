/*
 * Manages the user's list of evaluators: it lists them, deletes one from a row action, and opens
 * the add and edit screens. getEvaluator loads the list into mAdapter through EvaluatorCallback,
 * which sets mEmptyLayout to content, error or empty. Returning from add or edit with the matching
 * success code reloads the whole list. Deleting removes the row locally instead of reloading. The
 * error and empty views both retry by calling getEvaluator again.
 */
package com.valretor.adtapp.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.base.BaseCommonAdapter;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.activity.AddOrEditEvaluatorActivity;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;
import com.valretor.adtapp.evaluation.response.EvaluatorResponse;
import com.valretor.adtapp.mine.adapter.EvaluatorManagementAdapter;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.List;
import java.util.Map;

public class EvaluatorManagementActivity extends BaseAdtAppActivity {

    /**
     * The two request codes, 0x100 (256) and 0x101 (257), let onActivityResult tell an add result
     * from an edit result.
     */
    private static final int CODE_REQUEST_ADD_EVALUATOR = 0x100;
    private static final int CODE_REQUEST_EDIT_EVALUATOR = 0x101;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAddEvaluator)
    TextView tvAddEvaluator;

    /**
     * Wraps scrollView, so the list and the add button are replaced together by the loading, error
     * or empty state.
     */
    private EmptyLayout mEmptyLayout;
    private EvaluatorManagementAdapter mAdapter;

    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EvaluatorManagementActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_evaluator_management;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Unlike the other screens, no transparency is set here. The first load uses whatever
        // EmptyLayout defaults to, until EvaluatorCallback.onSuccess sets it transparent.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
        mAdapter = new EvaluatorManagementAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if(id == R.id.left_layout) {
                    finish();
                }
            }
        });
        // Tapping the error view or the empty view both retry the same full reload.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getEvaluator();
            }
        });
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getEvaluator();
            }
        });
        mAdapter.setOnItemOptListener(new BaseCommonAdapter.OnItemOptListener<EvaluatorEntity>() {
            @Override
            public void onOpt(View view, EvaluatorEntity data, int optType, int position) {
                // 1: delete, 2: edit
                if(optType == 1) {
                    // Other optType values fall through with no action.
                    handleDelEvaluator(data);
                }else if(optType == 2) {
                    AddOrEditEvaluatorActivity.showActivityToEditForResult(EvaluatorManagementActivity.this, data, CODE_REQUEST_EDIT_EVALUATOR);
                }
            }
        });
        tvAddEvaluator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddOrEditEvaluatorActivity.showActivityToAddForResult(EvaluatorManagementActivity.this, CODE_REQUEST_ADD_EVALUATOR);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        getEvaluator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the request code and its own success code match. A cancelled
        // result, or an add code paired with the edit success code, leaves the list unchanged.
        if(requestCode == CODE_REQUEST_ADD_EVALUATOR && resultCode == AddOrEditEvaluatorActivity.CODE_RESPONSE_ADD_SUCCESS) {
            getEvaluator();
        }else if(requestCode == CODE_REQUEST_EDIT_EVALUATOR && resultCode == AddOrEditEvaluatorActivity.CODE_RESPONSE_EDIT_SUCCESS) {
            getEvaluator();
        }
    }

    private void getEvaluator() {
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/getCollectUsers", new EvaluatorCallback());
    }

    /**
     * No loading state is shown for a delete; only collectId is posted.
     */
    private void handleDelEvaluator(EvaluatorEntity entity) {
        Map<String, Object> param = new ArrayMap<>(3);
        param.put("collectId", entity.getCollectId());
        AutoNetUtil.doPost("/api/userClient/deleteCollectUser", param, new DelEvaluatorCallback(entity));
    }

    private class DelEvaluatorCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        /**
         * Holds the tapped entity rather than its position, so the row is removed by object when
         * the response arrives.
         */
        private EvaluatorEntity mEntity;

        /**
         * The tapped evaluator is captured; once the delete succeeds, its current row is removed.
         */
        public DelEvaluatorCallback(EvaluatorEntity entity) {
            mEntity = entity;
        }

        @Override
        public void onSuccess(Object data) {
            mAdapter.remove(mEntity);
            SingletonToastUtil.showToast("删除成功");
        }

        @Override
        public void onFailed(Throwable error) {
            HandlerError.handlerError(error);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("删除失败");
        }

        @Override
        public void onComplete() {
            // A delete does not call showLoading, yet the layout is still reset to content here
            // when the delete ends.
            mEmptyLayout.showContent();
        }
    }

    /**
     * Loads the evaluator list. Unlike the other callbacks in this file, it sets the layout state
     * in each outcome method rather than in onComplete.
     */
    private class EvaluatorCallback extends AbsAutoNetCallback<EvaluatorResponse, List<EvaluatorEntity>> {

        @Override
        public boolean handlerBefore(EvaluatorResponse response, FlowableEmitter<List<EvaluatorEntity>> emitter) {
            List<EvaluatorEntity> data = response.getData();
            // Both a null list and an empty list are turned into EmptyError. The screen therefore
            // shows its empty view rather than an empty list.
            if(null == data || data.isEmpty()) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(List<EvaluatorEntity> data) {
            super.onSuccess(data);
            handleEvaluatorData(data);
            mEmptyLayout.showContent();
            // Once a load has succeeded, later reloads (for example after an add or edit) show
            // loading over the current list instead of an opaque cover.
            mEmptyLayout.setIsLoadingTransparent(true);
        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);
            HandlerError.handlerError(error);
            // On failure the error view is shown; tapping it reloads, through the listener set in
            // registerListener.
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }

    private void handleEvaluatorData(List<EvaluatorEntity> data) {
        // The adapter's contents are replaced wholesale on each load, so rows removed locally by a
        // delete are resynced with the server here.
        mAdapter.replaceAll(data);
    }

}
