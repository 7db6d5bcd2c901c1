/*
 * Runs the launch sequence: an optional first-run guide pager, a one-time agreement dialog, a
 * runtime permission check, and finally a hand-off to the main or login screen. bindData starts
 * the chain, and checkPermissions, onRequestPermissionsResult and next carry it on. optFinish is
 * the single exit that finishes this activity and opens the next one. While the guide is showing,
 * next does nothing and the user leaves through the skip button, which also clears the guide flag.
 * A denied permission ends the activity with a toast and no hand-off.
 */
package com.valretor.adtapp.welcome;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.login.activity.AgreementActivity;
import com.valretor.adtapp.login.activity.LoginActivity;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.util.AgreementUtil;
import com.valretor.adtapp.util.GuideUtil;
import com.valretor.adtapp.util.UserUtil;
import com.valretor.adtapp.welcome.adapter.GuideAdapter;

/**
 * 启动页
 */

public class WelcomeActivity extends BaseAdtAppActivity
{
    /**
     * Request code checked in onRequestPermissionsResult to recognise the answer to this
     * activity's own request.
     */
    private static final int CODE_REQUEST_PERMISSIONS = 0x00000100;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Both must be granted before the flow moves on; a single denial stops it.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected int onLayoutInflater()
    {
        return R.layout.activity_welcome;
    }

    /**
     * The guide is shown only while GuideUtil says it is needed. Otherwise the activity finishes
     * and routes onward from next(), once the agreement and permissions are through.
     */
    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);

        // Hidden by default; returning early leaves routing to the agreement and permission steps.
        flContainer.setVisibility(View.GONE);

        if (!GuideUtil.isNeedShowGuide())
        {
            return;
        }

        flContainer.setVisibility(View.VISIBLE);
        // mGuideImgs is declared further down but assigned during construction, so it already
        // holds three images here.
        viewPager.setAdapter(new GuideAdapter(this, mGuideImgs));
    }

    @Override
    protected void registerListener()
    {
        super.registerListener();
        tvSkip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the guide flag so later launches skip the pager and next() routes
                // straight on.
                GuideUtil.closeShowGuide();
                optFinish();
            }
        });
    }

    private int[] mGuideImgs = {R.mipmap.img_guide_bg_1, R.mipmap.img_guide_bg_2, R.mipmap.img_guide_bg_3};

    @Override
    protected void bindData()
    {
        super.bindData();

        // On a first run the permission check waits for acceptance; declining in the dialog ends
        // the process, so checkPermissions is reached only after the user agrees.
        if (AgreementUtil.isNeedShowAgreement())
        {
            new AgreementDialog(this, new AgreementDialog.IAgreemetnListener()
            {
                @Override
                public void onUserAgreementClicked()
                {
                    String url = "http://online.example/license/user_agreement.html";
                    String title = "用户协议";
                    AgreementActivity.showActivity(WelcomeActivity.this, url, title);
                }

                @Override
                public void onPrivacyAgreementClicked()
                {
                    String url = "http://online.example/license/privacy_agreement.html";
                    String title = "隐私协议";
                    AgreementActivity.showActivity(WelcomeActivity.this, url, title);
                }

                @Override
                public void onYes(Dialog dialog)
                {
                    // Dismissed before permissions are requested, so the system permission prompt
                    // never appears over the agreement.
                    dialog.dismiss();
                    AgreementUtil.closeShowAgreement();
                    checkPermissions();
                }
            }).show();
            return;
        }

        checkPermissions();
    }

    private void checkPermissions()
    {
        boolean needRequestPremissions = false;
        // Below Android 6.0 (API 23) permissions are granted at install, so the check is skipped
        // and next() runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int length = permissions.length;
            for (int i = 0; i < length; i++)
            {
                // One missing permission is enough to request the full array; next() then waits
                // for onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_DENIED)
                {
                    needRequestPremissions = true;
                    break;
                }
            }

            if (needRequestPremissions)
            {
                ActivityCompat.requestPermissions(this, permissions, CODE_REQUEST_PERMISSIONS);
                return;
            }
        }

        next();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_REQUEST_PERMISSIONS)
        {
            // Any single denial shows a toast and finishes without routing; an empty grantResults
            // array skips the loop and goes on to next().
            for (int i = 0; i < grantResults.length; i++)
            {
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_DENIED)
                {
                    SingletonToastUtil.showLongToast("为了您更好的使用，请务必给予权限");
                    finish();
                    return;
                }
            }

            next();
        }
    }

    private void next()
    {
        // While the guide is showing this does nothing; the skip button then leads to optFinish.
        if (!GuideUtil.isNeedShowGuide())
        {
            optFinish();
        }
    }

    private void optFinish()
    {
        // Stops a second hand-off if both skip and next reach here; without it the next screen
        // could start twice.
        if (WelcomeActivity.this.isFinishing())
        {
            return;
        }

        finish();

        // The next screen is chosen by login state at the moment of leaving.
        if (UserUtil.isLogin())
        {
            MainActivity.showActivity(this);
        }
        else
        {
            LoginActivity.showActivity(this);
        }
    }
}
