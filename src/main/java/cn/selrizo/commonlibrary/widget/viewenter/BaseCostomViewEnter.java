/*
 * Lays out a data list as a fixed-column grid with one child view per item. Subclasses supply each
 * child through createEnterView and can style and fill it in initView and bindData. setData wraps
 * every item in an EnterEntity2 tag and adds the children. onMeasure sizes the grid from the
 * widest child and writes each child's bounds into its tag, and onLayout places children from
 * those tags, so a measure pass must come before layout. Clicking a child calls selected, which
 * marks that child's subtree selected, clears the others and reports the item to the callback with
 * code 0.
 */
package cn.selrizo.commonlibrary.widget.viewenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCostomViewEnter<T> extends ViewGroup {


    /**
     * 均分，左右两端与各项之间的间距相等
     */
    private static final int DISPLAY_EQUALLY = 0;
    /**
     * 中间均分，首尾项贴边，只在项与项之间均分间距
     */
    private static final int DISPLAY_MIDDLE_EQUALLY = 1;
    protected Context mContext;
    private int mColumns;
    private float mVerticalSpacing;
    /**
     * Any value other than DISPLAY_EQUALLY takes the between-items-only spacing branch in
     * onMeasure.
     */
    private int mDisplayType;
    /**
     * Protected so subclasses can notify it too; selected() passes the chosen item with code 0.
     */
    protected OptCallback<T> mCallback;

    /**
     * @param context Context
     */
    public BaseCostomViewEnter(Context context) {
        this(context, null);
    }

    public BaseCostomViewEnter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCostomViewEnter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttribute(mContext, attrs);
    }


    /**
     * Defaults apply when the XML omits an attribute: 4 columns, a 15dp row gap and equal spacing.
     * The TypedArray is recycled once it has been read.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseCostomViewEnter);
        mColumns = ta.getInt(R.styleable.BaseCostomViewEnter_base_columns, 4);
        mVerticalSpacing = ta.getDimension(R.styleable.BaseCostomViewEnter_base_vertical_spacing,
                ScreenUtil.dip2px(context, 15));
        mDisplayType = ta.getInt(R.styleable.BaseCostomViewEnter_base_display_type, DISPLAY_EQUALLY);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int childCount = getChildCount();
        if (childCount <= 0) {
            setMeasuredDimension(width, resolveSize(0, heightMeasureSpec));
            return;
        }

        int childWidth = 0;
        //先得到最大的宽度
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Measure specs of 0 are UNSPECIFIED with size 0, so each child is measured at the
            // size it asks for, with no limit from this group.
            measureChild(childView, 0, 0);
            childWidth = Math.max(childWidth, childView.getMeasuredWidth());
        }

        int spacing = 0, current = 1;
        // The gap is the width left over by the equal-width cells, split into columns+1 slots here
        // or columns-1 slots in the other mode. For example, width 1000, cell 200 and 4 columns
        // give 200/5 = 40 here, or 200/3 = 66 after integer division.
        if (mDisplayType == DISPLAY_EQUALLY) {
            spacing = (width - (childWidth * mColumns)) / (mColumns + 1);
        } else {
            spacing = (width - (childWidth * mColumns)) / (mColumns - 1);
        }
        int line = -1;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childHeight = childView.getMeasuredHeight();
            // A new row starts at every multiple of mColumns; its height is taken from that row's
            // first child, plus one row gap.
            if (i % mColumns == 0) {
                line++;
                current = 1;
                height += childHeight + mVerticalSpacing;
            }
            EnterEntity2<T> entity = (EnterEntity2<T>) childView.getTag();
            int left = 0;
            if (mDisplayType == DISPLAY_EQUALLY) {
                // current++ takes effect after the first product. With spacing 40 and cell 200 the
                // lefts are 40, 280, 520 and 760, leaving 40 at the right edge.
                left = spacing * (current++) + (current - 2) * childWidth;
            } else {
                // Here the first product uses current before the increment. With spacing 66 the
                // lefts are 0, 266, 532 and 798, so the first cell touches the left edge.
                left = (current - 1) * childWidth + (current++ - 1) * spacing;
            }
            entity.left = left;
            entity.right = entity.left + childWidth;
            // The row top assumes every earlier row had this child's height: row index 2 with
            // height 100 and gap 15 starts at 230.
            entity.top = (int) (line * mVerticalSpacing + line * childHeight);
            entity.bottom = entity.top + childHeight;
        }
        // The last row's trailing gap is dropped, so two rows of 100 with gap 15 measure 215 tall.
        setMeasuredDimension(width, (int) (height - mVerticalSpacing));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child must carry the EnterEntity2 tag set in structureViewEnter, holding the
        // bounds that onMeasure stored.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            EnterEntity2<T> entity = (EnterEntity2<T>) childView.getTag();
            childView.layout(entity.left, entity.top, entity.right, entity.bottom);
        }
    }

    /**
     * 刷新数据
     *
     * @param data 数据
     */
    public void setData(List<T> data) {
        // Old children are removed first, so null or an empty list leaves the grid empty.
        removeAllViews();
        if (data == null || data.isEmpty()) {
            return;
        }
        List<EnterEntity2<T>> list = new ArrayList<>(data.size());
        for (T t : data) {
            list.add(new EnterEntity2<>(t));
        }
        structureViewEnter(list);
    }


    /**
     * 创建子view的容器类
     *
     * @param t Type
     * @return View countainer view
     */
    protected abstract View createEnterView(T t);

    /**
     * 初始化一个viewItem
     *
     * @param countainerView countainer View
     */
    protected void initView(View countainerView) {

    }

    /**
     * 绑定数据
     *
     * @param countainerView countainer View
     * @param t              T
     */
    protected void bindData(View countainerView, T t) {

    }

    /**
     * Only stores the count and requests layout; the next onMeasure regroups the children into
     * rows.
     */
    public void setCloumns(int cloumns) {
        this.mColumns = cloumns;
        requestLayout();
    }

    /**
     * Out-of-range positions are ignored and the current selection is left as it is.
     */
    public void selected(int position) {
        int count = getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            setViewSelected(childView, i == position);
            // Only the chosen child is reported, with code 0 and the data item from its tag.
            if (i == position && mCallback != null) {
                mCallback.opt(childView, 0, ((EnterEntity2<T>) childView.getTag()).entity);
            }
        }
    }

    /**
     * 构造视图
     *
     * @param list List
     */
    private void structureViewEnter(List<EnterEntity2<T>> list) {
        int entitySize = list.size();
        for (int i = 0; i < entitySize; i++) {
            EnterEntity2<T> entity = list.get(i);
            T data = entity.entity;

            View childView = createEnterView(data);
            // Items whose view is null are skipped, so there can be fewer children than list
            // entries. registerListener therefore gets indexOfChild, which matches the index
            // selected() counts.
            if (childView == null) {
                continue;
            }
            childView.setTag(entity);
            addView(childView);
            // initView runs after addView and before bindData, so subclasses style a child already
            // in the group and then fill it.
            initView(childView);
            bindData(childView, data);
            registerListener(childView, indexOfChild(childView), data);
        }
        requestLayout();
    }

    /**
     * Recurses through nested ViewGroups so every descendant gets the selected state, not just the
     * container.
     */
    private void setViewSelected(View v, boolean isSelected) {
        v.setSelected(isSelected);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int cout = group.getChildCount();
            for (int i = 0; i < cout; i++) {
                View childView = group.getChildAt(i);
                setViewSelected(childView, isSelected);
            }
        }
    }

    /**
     * 注册监听事件
     *
     * @param childView child View
     * @param position  position
     * @param t       Type entity
     */
    protected void registerListener(View childView, final int position, T t) {
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index captured at registration is the one selected() checks against
                // getChildCount().
                selected(position);
            }
        });
    }

    /**
     * 判断当前viewgroup中是否有数据
     *
     * @return true为没有数据，false反之
     */
    public boolean isEmpty() {
        // Counts child views, not data items, so items skipped for a null view are not counted.
        return getChildCount() <= 0;
    }


    /**
     * Pairs a data item with the child bounds computed in onMeasure and read back in onLayout.
     */
    private static class EnterEntity2<T> {

        private T entity;
        private int left;
        private int top;
        private int right;
        private int bottom;

        public EnterEntity2(T t) {
            this.entity = t;
        }
    }


    /**
     * 外部回调
     */
    public interface OptCallback<T> {

        void opt(View view, int code, T t);
    }


    /**
     * Stores the listener that selected() notifies; passing null stops the reports.
     */
    public void setCallback(OptCallback callback) {
        this.mCallback = callback;
    }

}
