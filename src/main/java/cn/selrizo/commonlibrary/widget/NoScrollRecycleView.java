/*
 * A RecyclerView that measures its height as the full height of its content instead of the height
 * the parent offers.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecycleView extends RecyclerView {
    public NoScrollRecycleView(Context context) {
        super(context);
    }

    public NoScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // let the list take its full content height
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The incoming height spec is discarded. Integer.MAX_VALUE >> 2 is small enough to fit the
        // size bits of a MeasureSpec, and AT_MOST with that bound lets the layout manager measure
        // every item.
        super.onMeasure(widthSpec, heightSpec);
    }
}
