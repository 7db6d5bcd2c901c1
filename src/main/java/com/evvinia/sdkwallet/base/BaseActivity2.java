/*
 * Fills shared fields in onCreate before the subclass builds its screen and fills it in, so init
 * can rely on the views setLayout created. setContentView(int, int) builds a vertical root with an
 * optional TitleBarView above the inflated layout, which takes the remaining height. It also
 * offers screen navigation, a reused non-cancelable loading dialog and toasts; onDestroy closes
 * the dialog so it does not outlive the window.
 */
package com.evvinia.sdkwallet.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvinia.sdkwallet.ui.TitleBarView;

/**
 * Base of the wallet screens. onCreate calls setLayout, then init.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    /**
     * setContentView mode bit: show the title bar.
     */
    public static final int MODE_TITLE = 1;
    /**
     * setContentView mode bit: the title bar's left button closes the screen.
     */
    public static final int MODE_BACK = 2;

    protected Activity mActivity;
    protected Context mContext;
    protected InputMethodManager imm;
    /**
     * Null until setContentView(int, int) runs with MODE_TITLE set.
     */
    private TitleBarView titleBar;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setLayout();
        init();
    }

    public abstract void init();

    public abstract void setLayout();

    /**
     * Shows the layout below the title bar, as the mode bits say.
     */
    public void setContentView(int layoutResID, int mode) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Mode is a bit mask: 1 shows the bar, 3 shows it with a closing back button, and 2 alone
        // gives no bar, since 2 & MODE_TITLE is 0.
        if ((mode & MODE_TITLE) != 0) {
            titleBar = new TitleBarView(this, (mode & MODE_BACK) != 0);
            root.addView(titleBar);
        }
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        // Zero height with weight 1 lets the content fill whatever height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /**
     * @return the title bar, or null when the mode showed none
     */
    public TitleBarView getTitlebarView() {
        return titleBar;
    }

    public Context getContext() {
        return this;
    }

    public void toActivity(Class<? extends Activity> clazz, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish runs after startActivity, so the next screen is already launched when this one
        // closes.
        if (finish) {
            finish();
        }
    }

    public void toActivity(Class<? extends Activity> clazz, boolean finish) {
        toActivity(clazz, null, finish);
    }

    public void showLoadingDialog() {
        // Made on first use and reused, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // Showing a dialog on a finishing activity can fail with a BadTokenException, and an
        // already showing one is left as is.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a showing dialog does not leak the activity's
        // window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
