/*
 * Keeps the fragment's root view so subclasses can find children through findView; inflateView
 * inflates without attaching, leaving that to the fragment manager.
 */
package com.evvinia.sdkwallet.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the wallet fragments: onCreateView returns inflateView(...), and initView runs once the
 * view exists.
 */
public abstract class BaseFragment2 extends Fragment {
    private View rootView;

    public abstract void initView();

    public View inflateView(int layoutRes, ViewGroup parent) {
        rootView = LayoutInflater.from(getActivity()).inflate(layoutRes, parent, false);
        return rootView;
    }

    public View findView(int id) {
        // Gives null before any view exists instead of throwing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the view the framework passes, so findView works even when onCreateView did
        // not use inflateView.
        rootView = view;
        initView();
    }
}
