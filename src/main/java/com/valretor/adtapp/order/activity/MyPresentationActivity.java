/*
 * Hosts one MyPresentationFragment in flContainer below a title bar whose left button closes the
 * screen. The fragment is added only on a fresh start, because after recreation the fragment
 * manager restores it.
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
import com.valretor.adtapp.order.fragment.MyPresentationFragment;

public class MyPresentationActivity extends BaseAdtAppActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;


    /**
     * Launches this screen without extras.
     */
    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, MyPresentationActivity.class);

        activity.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        // When state is restored this add is skipped; otherwise a second fragment would be stacked
        // on the one already restored into flContainer.
        if (savedInstanceState == null) {
            Fragment fragment = MyPresentationFragment.getInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flContainer, fragment)
                    .commit();
        }



    }


    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Only the left area of the title bar reacts; clicks reported with any other view
                // id are ignored.
                if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });
    }


    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_my_presentation;
    }
}
