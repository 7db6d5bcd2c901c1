package cn.selrizo.commonlibrary.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import cn.selrizo.commonlibrary.util.AppManager;

/**
 * Base of every screen. Inside onCreate it sets the layout from onLayoutInflater, binds the
 * ButterKnife fields, then runs initParams, initViews, registerListener and bindData in that order.
 * Each activity is tracked by AppManager from onCreate until onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(onLayoutInflater());
        ButterKnife.bind(this);
        initParams();
        initViews(savedInstanceState);
        registerListener();
        bindData();
    }

    /**
     * @return the layout id of this screen
     */
    protected abstract int onLayoutInflater();

    /**
     * Reads the intent's extras.
     */
    @CallSuper
    protected void initParams() {
    }

    @CallSuper
    protected void initViews(Bundle savedInstanceState) {
    }

    @CallSuper
    protected void registerListener() {
    }

    /**
     * Runs last; screens start their first load here.
     */
    @CallSuper
    protected void bindData() {
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
