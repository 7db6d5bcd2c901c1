/*
 * A vertical list with one child view per item and no view reuse. setData copies the items into a
 * list the view owns and rebuilds every child. For each item the order is createItemView, then
 * setting the item as the view's tag, then registerListener, then bindData, and only then addView,
 * so the hooks run on a child that is not yet attached. The default registerListener sends clicks
 * first to itemClicked and then to the external OptListener.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 一个简单(不能复用)的列表实现
 *
 */

public abstract class BaseVerticalSimpleListView<T> extends LinearLayout {


    protected Context mContext;
    /**
     * This is an owned copy, so later changes to the caller's list have no effect until the next
     * setData; isEnd counts against this copy.
     */
    private List<T> mData = new ArrayList<>(); // default empty

    protected OptListener<T> mListener;

    public BaseVerticalSimpleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
    }

    public BaseVerticalSimpleListView(Context context) {
        this(context, null);
    }

    public BaseVerticalSimpleListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setData(List<T> data) {
        // Clearing first means null or empty input ends with no children, because the rebuild
        // always runs.
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        } else {
            mData.clear();
        }
        structureListView();
    }

    private void structureListView() {
        removeAllViews();
        View childView;
        int dataCount = mData.size();
        for (int i = 0; i < dataCount; i++) {
            T item = mData.get(i);
            childView = createItemView(item, i);
            if (childView != null) {
                // The tag is set before the hooks run, so they can read the item from the view.
                childView.setTag(item);
                registerListener(childView, item, i);
                bindData(childView, item, i);
                addView(childView);
            }
        }
    }

    protected abstract View createItemView(T data, int index);

    protected void bindData(View view, T data, int index) {
    }

    /**
     * Compares against the item count, including items whose createItemView returned null. With 3
     * items, only index 2 is the end.
     */
    protected boolean isEnd(int index) {
        return index == mData.size() - 1;
    }

    /**
     * An override that does not call super drops click dispatch to both itemClicked and mListener.
     * mListener is read at click time, so calling setListener after setData still works.
     */
    protected void registerListener(final View childView, final T data, final int index) {
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClicked(view, data, index);
                if (mListener != null) {
                    mListener.opt(view, data, index);
                }
            }
        });
    }

    public interface OptListener<T> {
        public void opt(View view, T data, int index);
    }

    public void setListener(OptListener<T> listener) {
        this.mListener = listener;
    }

    protected void itemClicked(View view, T data, int index) {

    }
}
