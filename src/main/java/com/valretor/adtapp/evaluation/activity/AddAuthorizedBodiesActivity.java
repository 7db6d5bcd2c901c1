/*
 * Screen for choosing one supplier. It posts for the supplier list, shows the list inside a
 * loading, empty and error layout, and returns the chosen supplier's id and name to the caller.
 * bindData starts the fetch, and RecommendAuthorizedBodiesCallback either fills the list or
 * switches the layout to empty or error, where a tap retries. mSelectedAuthorizedBodiesEntity is
 * the single shared choice. List taps and the search screen's result write it, and handleSave
 * reads it and finishes with result code CODE_RESPONSE_AUTHORIZEDBODIES.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.evaluation.response.AuthorizedBodiesEntity;
import com.valretor.adtapp.evaluation.response.AuthorizedBodiesResponse;
import com.valretor.adtapp.evaluation.widget.MechanismView;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.List;

public class AddAuthorizedBodiesActivity extends BaseAdtAppActivity {

    /**
     * Request code for the search screen. onActivityResult reacts only when it returns together
     * with CODE_RESPONSE_AUTHORIZEDBODIES.
     */
    private static final int CODE_REQUEST_AUTHORIZEDBODIES = 256;

    /**
     * Custom result code 0x1000 (4096), set instead of RESULT_OK. Callers of showActivityForResult
     * must compare against this value, and onActivityResult expects the same code back from the
     * search screen.
     */
    public static final int CODE_RESPONSE_AUTHORIZEDBODIES = 0x1000;

    /**
     * These extra keys are used both to read the search screen's result and to write this screen's
     * own result.
     */
    public static final String KEY_RESPONSE_AUTHORIZEDBODIES_ID = "key_response_authorizedbodies_id";

    public static final String KEY_RESPONSE_AUTHORIZEDBODIES_NAME = "key_response_authorizedbodies_name";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.viewRecommendMechanisn)
    MechanismView viewRecommendMechanisn;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Created in initViews around llContainer. registerListener and getAuthorizedBodies both
     * dereference it, so they rely on initViews having run first.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Current choice, null until a list tap or a valid search result arrives; whichever happens
     * last wins.
     */
    private AuthorizedBodiesEntity mSelectedAuthorizedBodiesEntity;

    /**
     * Plain start with no result requested, so the selection made here never reaches the caller.
     */
    public static void showActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, AddAuthorizedBodiesActivity.class));
    }

    public static void showActivityForResult(Activity mActivity, int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, AddAuthorizedBodiesActivity.class), requestCode);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_add_authorized_bodies;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.left_layout) {
                    finish();
                }
            }
        });
        // Tapping the empty view or the error view retries the same fetch.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View emptyView) {
                getAuthorizedBodies();
            }
        });
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View errorView) {
                getAuthorizedBodies();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAuthorizedBodiesActivity.showActivityForResult(AddAuthorizedBodiesActivity.this, CODE_REQUEST_AUTHORIZEDBODIES);
            }
        });
        // A tap only records the item; nothing is returned until Save is pressed.
        viewRecommendMechanisn.setListener(new BaseVerticalSimpleListView.OptListener<AuthorizedBodiesEntity>() {
            @Override
            public void opt(View view, AuthorizedBodiesEntity data, int position) {
                mSelectedAuthorizedBodiesEntity = data;
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSave();
            }
        });
    }


    @Override
    protected void bindData() {
        super.bindData();
        getAuthorizedBodies();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, including a plain back press, is ignored.
        if (requestCode == CODE_REQUEST_AUTHORIZEDBODIES && resultCode == CODE_RESPONSE_AUTHORIZEDBODIES) {
            if (data == null) {
                return;
            }
            String authorizedBodiesId = data.getStringExtra(KEY_RESPONSE_AUTHORIZEDBODIES_ID);
            String authorizedBodiesName = data.getStringExtra(KEY_RESPONSE_AUTHORIZEDBODIES_NAME);
            // A result missing either the id or the name is dropped, leaving any earlier selection
            // untouched.
            if (TextUtils.isEmpty(authorizedBodiesId) || TextUtils.isEmpty(authorizedBodiesName)) {
                return;
            }
            // Builds an entity holding only the id and name, replacing any list choice. It then
            // saves at once, so the screen closes without a Save tap.
            mSelectedAuthorizedBodiesEntity = new AuthorizedBodiesEntity();
            mSelectedAuthorizedBodiesEntity.setSupplierId(authorizedBodiesId);
            mSelectedAuthorizedBodiesEntity.setSupplierName(authorizedBodiesName);
            handleSave();
        }
    }


    private void getAuthorizedBodies() {
        // Loading shows first; the callback later replaces it with content, empty or error.
        mEmptyLayout.showLoading();
        AutoNetUtil.doPost(ApiConstant.API_NET_GET_SUPPLIERS, new RecommendAuthorizedBodiesCallback());
    }

    private void handleSave() {
        // With nothing chosen, it shows a toast asking the user to select an authorized
        // institution, and the screen stays open.
        if (mSelectedAuthorizedBodiesEntity == null) {
            SingletonToastUtil.showLongToast("请选择授权机构");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_RESPONSE_AUTHORIZEDBODIES_ID, mSelectedAuthorizedBodiesEntity.getSupplierId());
        intent.putExtra(KEY_RESPONSE_AUTHORIZEDBODIES_NAME, mSelectedAuthorizedBodiesEntity.getSupplierName());
        // Uses the same result code and keys that onActivityResult accepts from the search screen.
        setResult(CODE_RESPONSE_AUTHORIZEDBODIES, intent);
        finish();
    }

    private void handleAuthorizedBodiesData(List<AuthorizedBodiesEntity> mData) {
        viewRecommendMechanisn.setData(mData);
    }

    /**
     * Turns an AuthorizedBodiesResponse into the list of entities delivered to onSuccess.
     */
    private class RecommendAuthorizedBodiesCallback extends AbsAutoNetCallback<AuthorizedBodiesResponse, List<AuthorizedBodiesEntity>> {

        @Override
        public boolean handlerBefore(AuthorizedBodiesResponse response, FlowableEmitter<List<AuthorizedBodiesEntity>> emitter) {
            // A null or empty list is signalled as EmptyError instead of being emitted, so
            // onSuccess never receives an empty list. Both branches return true.
            List<AuthorizedBodiesEntity> data = response.getData();
            if (data == null || data.isEmpty()) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(List<AuthorizedBodiesEntity> data) {
            // The list is bound before the content view is shown.
            super.onSuccess(data);
            handleAuthorizedBodiesData(data);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // Each failure path reports through HandlerError, then shows a view that retries the
            // fetch when tapped.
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

}
