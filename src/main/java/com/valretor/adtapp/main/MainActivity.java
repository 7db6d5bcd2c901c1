/*
 * Main screen that pairs a bottom menu with two fragments held in one container. initParams builds
 * the menu entries and a map from sign to fragment, using the same int signs for both. initViews
 * gives the entries to the menu, registerListener sends menu clicks to switchFragment, and
 * bindData asks the menu to select the evaluation entry. switchFragment hides the fragment
 * recorded in mPreSelectedFragmentSign, then shows or adds the target fragment. Leaving the app
 * takes two back presses within one second: a Handler message clears the flag that the first press
 * sets.
 */
package com.valretor.adtapp.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.fragment.EvaluationFragment;
import com.valretor.adtapp.mine.fragment.MineFragment;
import com.valretor.adtapp.widget.BottomMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseAdtAppActivity {

    /**
     * These signs key both the menu entries and mFragments; SIGN_FIND has neither a menu entry nor
     * a fragment and is answered only with a toast.
     */
    private static final int SIGN_FIND = 0;
    private static final int SIGN_EVALUATION = 1;
    private static final int SIGN_MINE = 2;

    @BindView(R.id.viewMenu)
    BottomMenuView viewMenu;

    private List<BottomMenuView.MenuEntity> mMenuEntities;
    private Map<Integer, Fragment> mFragments;
    /**
     * Sign of the fragment now shown, or -1 before the first switch, so the hide step is skipped.
     */
    private int mPreSelectedFragmentSign;
    /**
     * Set by the first back press and cleared by the delayed handler message, so a second press
     * only exits while it is true.
     */
    private boolean mIsSureQuit;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mIsSureQuit = false;
        }
    };

    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        super.initParams();
        mMenuEntities = new ArrayList<>(3);
        mMenuEntities.add(new BottomMenuView.MenuEntity(SIGN_EVALUATION, "测评"));
        mMenuEntities.add(new BottomMenuView.MenuEntity(SIGN_MINE, "我的"));

        mFragments = new ArrayMap<>(3);
        mFragments.put(SIGN_EVALUATION, EvaluationFragment.getInstance());
        mFragments.put(SIGN_MINE, MineFragment.getInstance());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPreSelectedFragmentSign = -1;
        viewMenu.setData(mMenuEntities);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        viewMenu.setListener(new BottomMenuView.OnMenuListener() {
            @Override
            public void onClicked(View v, BottomMenuView.MenuEntity menuEntity) {
                int sign = menuEntity.getSign();

                // Returning here keeps the current fragment visible, and mPreSelectedFragmentSign
                // stays unchanged.
                if (sign == SIGN_FIND) {
                    SingletonToastUtil.showLongToast("敬请期待");
                    return;
                }

                switchFragment(mPreSelectedFragmentSign, sign);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Starts the screen on the evaluation tab.
        viewMenu.selectedMenu(SIGN_EVALUATION);
    }

    /**
     * targetSign must be a key put into mFragments in initParams, because the lookup result is
     * used without a null check.
     */
    private void switchFragment(int preSign, int targetSign) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (preSign != -1) {
            Fragment preFragment = mFragments.get(preSign);
            if (preFragment != null && preFragment.isAdded()) {
                transaction.hide(preFragment);
            }
        }

        Fragment targetFragment = mFragments.get(targetSign);
        // A fragment is added once and afterwards only shown or hidden, so its view and state
        // survive tab switches.
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.flContainer, targetFragment);
        }

        transaction.commit();
        // Recorded so that the next switch hides this fragment.
        mPreSelectedFragmentSign = targetSign;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // First press: the event is consumed and a reset is scheduled 1000 ms later; a second
            // press inside that window falls through to the default back handling.
            if (!mIsSureQuit) {
                SingletonToastUtil.showLongToast("再次点击退出应用");
                mIsSureQuit = true;
                mHandler.sendEmptyMessageDelayed(0, 1000);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops the pending reset message so it is not delivered after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
