/*
 * Builds a vertical stack of horizontal rows from a list of lists, with one row per inner list and
 * item views supplied by a subclass. Row and item gaps come from the v_spacing and h_spacing
 * attributes, which are read once at construction and default to 10dp. Every setData call throws
 * away all rows and rebuilds them. For each item, createItemView runs first, then
 * registerListener, then bindData, so both hooks receive a view that is already attached to its
 * row with its margins set.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.List;

public abstract class BaseCustomGridView<T> extends LinearLayout {
    protected Context mContext;

    /**
     * Gap in pixels, used as the top margin of every row except the first.
     */
    private float mVSpacing;

    /**
     * Gap in pixels, used as the left margin of every item except the first one created in a row.
     */
    private float mHSpacing;


    public BaseCustomGridView(Context context) {
        this(context, null);
    }

    public BaseCustomGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        initAttribute(mContext, attrs);
    }

    private void initAttribute(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BaseCustomGridView);
        // getDimension returns pixels, and the fallback is 10dp converted to pixels. Later int
        // casts truncate, so 10.5px becomes 10.
        mVSpacing = typedArray.getDimension(R.styleable.BaseCustomGridView_v_spacing, ScreenUtil.dip2px(mContext, 10));
        mHSpacing = typedArray.getDimension(R.styleable.BaseCustomGridView_h_spacing, ScreenUtil.dip2px(mContext, 10));
        typedArray.recycle();
    }


    public void setData(List<List<T>> data) {
        // Removal happens before the null/empty check, so passing null or an empty list leaves the
        // grid empty.
        removeAllViews();
        if (data != null && !data.isEmpty()) {
            structureCustomGridView(data);
        }
    }


    private void structureCustomGridView(List<List<T>> data) {
        // Inner lists must not be null, because lineList.size() would throw. An empty inner list
        // still yields an empty row, and that row keeps its top margin.
        int lineCount = data.size();
        View createLineLayout;
        for (int index = 0; index < lineCount; index++) {
            createLineLayout = createLineLayout(index, data.get(index));
            if (createLineLayout != null) {
                addView(createLineLayout);
            }
        }
    }

    /**
     * @param lineColumn line index
     * @param lineList   the data of column
     * @return linelayout(more than one view)
     */
    private View createLineLayout(int lineColumn, List<T> lineList) {
        int dataCount = lineList.size();

        LinearLayout linearLayout = new LinearLayout(mContext);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The first row gets no top margin. Three rows with 10px spacing therefore get gaps only
        // between rows 0 and 1 and between rows 1 and 2.
        if (lineColumn != 0) {
            layoutParams.topMargin = (int) mVSpacing;
        }
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int subIndex = 0; subIndex < dataCount; subIndex++) {
            T data = lineList.get(subIndex);

            View child = createItemView(lineColumn, subIndex, data);
            if (child != null) {
                // The child is added before its params are read, so the row can give it
                // LinearLayout params when it has none or has another type; the cast below relies
                // on that.
                linearLayout.addView(child);
                LayoutParams childLayoutParams = (LayoutParams) child.getLayoutParams();
                if (childLayoutParams == null) {
                    childLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }

                if (subIndex != 0) {
                    childLayoutParams.leftMargin = (int) mHSpacing;
                }

                child.setLayoutParams(childLayoutParams);

                registerListener(lineColumn, subIndex, child, data);

                bindData(lineColumn, subIndex, child, data);
            }

        }
        return linearLayout;
    }

    /**
     * Returning null skips the item, but subIndex still advances. If item 0 is skipped, item 1
     * still gets the left margin.
     */
    protected abstract View createItemView(int lineColumn, int subIndex, T data);

    protected void bindData(int lineColumn, int subIndex, View child, T data) {
    }

    /**
     * Runs before bindData for each item.
     */
    protected void registerListener(int lineColumn, int subIndex, View child, T data) {

    }


}
