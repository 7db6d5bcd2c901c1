package cn.selrizo.commonlibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of every fragment. The first onCreateView inflates onLayoutInflater, binds the ButterKnife
 * fields and runs initParams, initViews, registerListener and bindData. Later onCreateView calls
 * of the same fragment return the same view without running the hooks again, so what initViews
 * registers is registered once until onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        mRootView = inflater.inflate(onLayoutInflater(), container, false);
        ButterKnife.bind(this, mRootView);
        initParams();
        initViews(savedInstanceState);
        registerListener();
        bindData();
        return mRootView;
    }

    /**
     * @return the layout id of this fragment
     */
    protected abstract int onLayoutInflater();

    /**
     * Reads the arguments.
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

    @CallSuper
    protected void bindData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed fragment that is added again starts over with a new view and new hooks.
        mRootView = null;
    }
}
