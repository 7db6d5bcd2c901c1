/*
 * Lets the user search authorized bodies by keyword and hand the chosen one back to the calling
 * screen. Each edit of the search box, and each tap on the error view, posts the current keyword
 * as "supplierName". The callback maps an empty result to an error; a non-empty list fills the
 * MechanismView. An EmptyLayout over the container moves between loading, content, error and
 * empty. Tapping a row stores it, and the save button returns its id and name as intent extras
 * under the two key constants, then finishes.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.response.AuthorizedBodiesEntity;
import com.valretor.adtapp.evaluation.response.AuthorizedBodiesResponse;
import com.valretor.adtapp.evaluation.widget.MechanismView;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.List;

/**
 * desc 搜索授权机构
 */
public class SearchAuthorizedBodiesActivity extends BaseAdtAppActivity {

    /**
     * Filled in by the view binding before listeners are registered.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.viewRecommendMechanisn)
    MechanismView viewRecommendMechanisn;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Built in initViews and used by registerListener and every search, so initViews must run
     * before both.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Sent back as the result code, not the request code: 1 << 12 is 4096.
     */
    public final static int CODE_RESPONSE_AUTHORIZEDBODIES = 1 << 12;
    public final static String KEY_RESPONSE_AUTHORIZEDBODIES_ID = "key_response_authorizedbodies_id";
    public final static String KEY_RESPONSE_AUTHORIZEDBODIES_NAME = "key_response_authorizedbodies_name";

    /*
     * 当前选中的授权机构
     * */
    private AuthorizedBodiesEntity mSelectedAuth;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_search_authorized_bodies;
    }

    /**
     * The caller's code only identifies the request; the result always comes back with
     * CODE_RESPONSE_AUTHORIZEDBODIES.
     */
    public static void showActivityForResult(Activity activity, int code) {
        Intent intent = new Intent(activity, SearchAuthorizedBodiesActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        // The screen opens in the empty state, before any keyword has been searched.
        mEmptyLayout.setEmptyVisible(false);

        mEmptyLayout.showEmpty();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewCod) {
                // Only the left area of the title bar is handled; other title bar clicks are
                // ignored.
                if (viewCod == R.id.left_layout) {
                    finish();
                }
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                // Retry reuses whatever is in the search box now, so an empty box gives the hint
                // toast instead of a request.
                String mEtKey = etSearch.getText().toString();
                searchAuthorizedBodies(mEtKey);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing "abc" sends three searches in turn, for "a",
                // "ab" and "abc"; clearing the box shows the hint toast.
                String mEtKey = etSearch.getText().toString();
                searchAuthorizedBodies(mEtKey);
            }
        });

        /*
         * 选中机构
         * */
        viewRecommendMechanisn.setListener(new BaseVerticalSimpleListView.OptListener<AuthorizedBodiesEntity>() {
            @Override
            public void opt(View view, AuthorizedBodiesEntity entityT, int position) {
                // Keeps only the last tapped row, and nothing else resets it, so a selection
                // survives later searches.
                mSelectedAuth = entityT;
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSave();
            }
        });
    }

    /**
     * desc 搜索授权机构
     */
    private void searchAuthorizedBodies(String keykWord) {
        // TextUtils.isEmpty is true for both null and "", and the early return leaves the layout
        // in whatever state it was.
        if (TextUtils.isEmpty(keykWord)) {
            SingletonToastUtil.showLongToast("请输入搜索机构关键字");
            return;
        }

        // The loading state is replaced by the callback once the request finishes with content,
        // error or empty.
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>(3);
        params.put("supplierName", keykWord);
        // The reply is handled asynchronously by AuthorizedBodiesCallback below.
        AutoNetUtil.doPost("/api/userClient/getSuppliers", params,
                new AuthorizedBodiesCallback());
    }

    /**
     * desc 处理授权机构数据
     */
    private void handleAuthorizedBodiesData(List<AuthorizedBodiesEntity> data) {
        // Replaces the list shown in the MechanismView with the latest search result.
        viewRecommendMechanisn.setData(data);
    }

    /**
     * desc 保存授权机构
     */
    private void handleSave() {
        // Without a tapped row, save only shows a toast and the screen stays open.
        if (null == mSelectedAuth) {
            SingletonToastUtil.showLongToast("请选择授权机构");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_RESPONSE_AUTHORIZEDBODIES_ID, mSelectedAuth.getSupplierId());
        intent.putExtra(KEY_RESPONSE_AUTHORIZEDBODIES_NAME, mSelectedAuth.getSupplierName());
        // A caller checking for RESULT_OK will not match; it must compare against
        // CODE_RESPONSE_AUTHORIZEDBODIES.
        setResult(CODE_RESPONSE_AUTHORIZEDBODIES, intent);
        finish();
    }

    /**
     * handlerBefore maps the raw response onto the emitter: a null or empty data list is emitted
     * as EmptyError, any other list is passed on as the value.
     */
    private class AuthorizedBodiesCallback extends AbsAutoNetCallback<AuthorizedBodiesResponse, List<AuthorizedBodiesEntity>> {
        @Override
        public boolean handlerBefore(AuthorizedBodiesResponse authorizedBodiesResponse,
                                     FlowableEmitter<List<AuthorizedBodiesEntity>> emitter) {
            List<AuthorizedBodiesEntity> data = authorizedBodiesResponse.getData();
            if (data == null || data.isEmpty()) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(List<AuthorizedBodiesEntity> listData) {
            super.onSuccess(listData);
            // The list is filled before the layout switches to content, so the rows are already
            // there when they become visible.
            handleAuthorizedBodiesData(listData);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
            // Shows the error view, whose tap repeats the search with the current keyword.
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            // Empty state is shown again, as at start-up.
            mEmptyLayout.showEmpty();
        }
    }
}
