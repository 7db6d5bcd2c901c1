/*
 * Caches each child view by id once looked up, so repeated binds of a recycled row skip
 * findViewById.
 */
package com.evvinia.sdkwallet.adapter.recycle;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that finds its views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, and since get then returns null again, the lookup is
            // retried on every call.
            views.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        // Returns this so calls chain, as in setText(a, x).setText(b, y).
        return this;
    }
}
