/*
 * Hosts an OrderFragment created for the TYPE_REQUEST_ORDER_WAIT_PAY type inside flContainer,
 * under a title bar whose left area closes the activity.
 */
package com.valretor.adtapp.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.order.fragment.OrderFragment;

public class WaitPayActivity extends BaseAdtAppActivity {

    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WaitPayActivity.class));
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_wait_pay;
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        super.initViews(saveInstanceState);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the fragment it already had, and adding another would put a second OrderFragment into
        // flContainer.
        if (saveInstanceState == null) {
            Fragment fragment = OrderFragment.getInstance(AdtAppConstant.TYPE_REQUEST_ORDER_WAIT_PAY);
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment).commit();
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left area finishes the screen. Clicks on other title bar ids are
                // ignored.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

}
