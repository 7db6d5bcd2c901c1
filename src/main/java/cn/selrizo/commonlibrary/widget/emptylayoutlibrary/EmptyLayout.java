package cn.selrizo.commonlibrary.widget.emptylayoutlibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;

/**
 * Shows a loading, empty or error state over a view, or the view itself (content).
 * <p>
 * Type 0 puts the target, in its place in its parent and with its layout params, into a
 * FrameLayout that also holds the state views, so they cover the target. Type 1 adds the state
 * views into the target itself, which must be a ViewGroup.
 * <p>
 * Loading is opaque unless setIsLoadingTransparent(true) lets the target show through. A tap on the
 * empty or error state goes to its listener.
 */
public class EmptyLayout {

    private static final int TYPE_INSIDE = 1;

    private final Context mContext;

    private final View mLoadingView;
    private final View mEmptyView;
    private final View mErrorView;
    private final TextView mTvEmptyMsg;

    private onEmptyListener mEmptyListener;
    private onErrorListener mErrorListener;

    public EmptyLayout(Context context, View target, int type) {
        mContext = context;
        ViewGroup container;
        if (type == TYPE_INSIDE) {
            container = (ViewGroup) target;
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            container = new FrameLayout(context);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, params);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        mLoadingView = inflater.inflate(R.layout.view_empty_layout_loading, container, false);
        mEmptyView = inflater.inflate(R.layout.view_empty_layout_empty, container, false);
        mErrorView = inflater.inflate(R.layout.view_empty_layout_error, container, false);
        mTvEmptyMsg = mEmptyView.findViewById(R.id.cmTvEmptyMsg);
        container.addView(mLoadingView);
        container.addView(mEmptyView);
        container.addView(mErrorView);
        setIsLoadingTransparent(false);

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyListener != null) {
                    mEmptyListener.onClickEmpty(v);
                }
            }
        });
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mErrorListener != null) {
                    mErrorListener.onClickError(v);
                }
            }
        });
        showContent();
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void showContent() {
        show(null);
    }

    private void show(View state) {
        mLoadingView.setVisibility(state == mLoadingView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(state == mEmptyView ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(state == mErrorView ? View.VISIBLE : View.GONE);
    }

    /**
     * With true the loading state lets the target show through; with false (the start) it covers
     * it.
     */
    public void setIsLoadingTransparent(boolean transparent) {
        mLoadingView.setBackgroundColor(transparent ? Color.TRANSPARENT : ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * With false the empty state still covers the target but shows no message.
     */
    public void setEmptyVisible(boolean visible) {
        mTvEmptyMsg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void changeEmptyShowMsg(String msg) {
        mTvEmptyMsg.setText(msg);
    }

    public void setmEmptyListener(onEmptyListener listener) {
        mEmptyListener = listener;
    }

    public void setmErrorListener(onErrorListener listener) {
        mErrorListener = listener;
    }

    public interface onEmptyListener {
        void onClickEmpty(View v);
    }

    public interface onErrorListener {
        void onClickError(View v);
    }
}
