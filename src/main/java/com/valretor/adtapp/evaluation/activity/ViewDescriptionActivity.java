/*
 * Shows a description text fetched from the server. bindData starts getDescription, which puts the
 * EmptyLayout around tvMsg into loading and sends a GET. DescriptionCallback writes the returned
 * text into tvMsg and shows the content, or switches to the error or empty state. A tap on either
 * the error view or the empty view sends the same request again. Callers open it through
 * showActivity with any Context.
 */
package com.valretor.adtapp.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.response.DescriptionResponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

public class ViewDescriptionActivity extends BaseAdtAppActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Wraps tvMsg; built in initViews and used by the listeners and by getDescription, so
     * initViews must run first.
     */
    private EmptyLayout mEmptyLayout;

    public static void showActivity(Context context) {
        context.startActivity(new Intent(context, ViewDescriptionActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_view_description;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, tvMsg, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewCod) {
                if (viewCod == R.id.left_layout) {
                    finish();
                }
            }
        });

        // Retry on error and retry on empty both repeat the identical request.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getDescription();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getDescription();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The first load happens here, after views and listeners are set up.
        getDescription();
    }

    /**
     * desc 获取描述
     */
    private void getDescription() {
        // Loading stays shown until one of the callback's onSuccess, onFailed or onEmpty methods
        // replaces it.
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/additional_desc", new DescriptionCallback());
    }

    private class DescriptionCallback implements IAutoNetDataCallBack<DescriptionResponse>, IAutoNetComplete {

        @Override
        public void onSuccess(DescriptionResponse s) {
            String desc = s.getData();
            // A null or empty data string becomes "", so tvMsg never gets null and an empty
            // description still shows the content state.
            desc = TextUtils.isEmpty(desc) ? "" : desc;
            tvMsg.setText(desc);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            // Shows a fixed message, since there is no error object in the empty case.
            HandlerError.handlerCustom("获取失败");
            mEmptyLayout.showEmpty();
        }

        /**
         * Does nothing; all state changes happen in the other three callbacks.
         */
        @Override
        public void onComplete() {

        }
    }

}
