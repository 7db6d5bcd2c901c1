/*
 * Hosts a CommentFragment created with the argument "0" under a title bar, and closes when the
 * title bar's left area is clicked.
 */
package com.valretor.adtapp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.fragment.CommentFragment;

public class AllCommentActivity extends BaseAdtAppActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    /**
     * Starts the screen with no extras; the fragment argument is fixed in initViews.
     */
    public static void showActivity(Context context) {
        context.startActivity(new Intent(context,AllCommentActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_all_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding only when
        // there is no saved state avoids stacking a second copy in flContainer.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, CommentFragment.getInstance("0")).commit();
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewID) {
                // Other title-bar clicks are ignored.
                if (viewID == R.id.left_layout) {
                    finish();
                }
            }
        });
    }
}
