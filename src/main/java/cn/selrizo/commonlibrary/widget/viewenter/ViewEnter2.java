/*
 * Lays out EnterEntity items as a fixed-column grid of inflated entries, each an icon with a main
 * and a secondary title, with spacing, row gap and styling taken from XML attributes. setData
 * inflates one view_default_enter child per item, tags it with an EnterEntity2, styles it in
 * initView and fills it in bindData. onMeasure sizes the grid from the widest child and stores
 * each child's bounds in its tag, which onLayout reads, so measure must run before layout.
 * Clicking a child calls selected, which marks its subtree selected, clears the rest and reports
 * the item with code 0. Secondary titles can be changed later by matching an item's sign.
 */
package cn.selrizo.commonlibrary.widget.viewenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ViewEnter2 extends ViewGroup {


    /**
     * 均分，左右两端与各项之间的间距相等
     */
     private static final int DISPLAY_EQUALLY = 0;
    /**
     * 中间均分，首尾项贴边，只在项与项之间均分间距
     */
     private static final int DISPLAY_MIDDLE_EQUALLY = 1;
    private Context mContext;
    private int mColumns;
    private boolean mIsCircle;
    private float mIconWidth;
    private float mIconHeight;
    private float mTitleTextSize;
    private int mTitleTextColor;
    private float mSecondaryTextSize;
    private int mSecondaryTextColor;

    private float mVerticalSpacing;
    private OptCallback mCallback;
    /**
     * Any value other than DISPLAY_EQUALLY selects the between-items-only spacing in onMeasure.
     */
    private int mDisplayType;

    /**
     * @param context Context
     */
    public ViewEnter2(Context context) {
        this(context, null);
    }

    public ViewEnter2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewEnter2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttribute(mContext, attrs);
    }


    /**
     * Defaults when absent: 4 columns, 80dp icons, 14sp title and secondary text, a 15dp row gap
     * and equal spacing. getDimension returns pixels, which is why initView sets the text sizes in
     * px.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewEnter2);
        mColumns = ta.getInt(R.styleable.ViewEnter2_columns2, 4);
        mIsCircle = ta.getBoolean(R.styleable.ViewEnter2_is_circle2, false);
        mIconWidth = ta.getDimension(R.styleable.ViewEnter2_icon_width2, ScreenUtil.dip2px(context, 80));
        mIconHeight = ta.getDimension(R.styleable.ViewEnter2_icon_height2, ScreenUtil.dip2px(context, 80));
        mTitleTextSize = ta.getDimension(R.styleable.ViewEnter2_title_text_size2, ScreenUtil.sp2px(context, 14));
        mSecondaryTextSize = ta.getDimension(R.styleable.ViewEnter2_secondary_text_size2, ScreenUtil.sp2px(context, 14));
        mVerticalSpacing = ta.getDimension(R.styleable.ViewEnter2_vertical_spacing2, ScreenUtil.dip2px(context, 15));
        mTitleTextColor = ta.getColor(R.styleable.ViewEnter2_title_text_color2, ContextCompat.getColor(context, R.color.gray_5a));
        mSecondaryTextColor = ta.getColor(R.styleable.ViewEnter2_secondary_text_color2, ContextCompat.getColor(context, R.color.back));
        mDisplayType = ta.getInt(R.styleable.ViewEnter2_display_type2, DISPLAY_EQUALLY);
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
            // Specs of 0 mean UNSPECIFIED, so each child, which bindData gives WRAP_CONTENT,
            // reports its natural size. The widest one sets the width of every cell.
            measureChild(childView, 0, 0);
            childWidth = Math.max(childWidth, childView.getMeasuredWidth());
        }

        int spacing = 0, current = 1;
        // Leftover width is split into columns+1 gaps (both ends and between) or columns-1 gaps
        // (between only). Width 1000 with four 200-wide cells gives 40 or 66.
        if (mDisplayType == DISPLAY_EQUALLY) {
            spacing = (width - (childWidth * mColumns)) / (mColumns + 1);
        } else {
            spacing = (width - (childWidth * mColumns)) / (mColumns - 1);
        }
        int line = -1;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childHeight = childView.getMeasuredHeight();
            // Each multiple of mColumns opens a row whose height is taken from its first child
            // plus the row gap.
            if (i % mColumns == 0) {
                line++;
                current = 1;
                height += childHeight + mVerticalSpacing;
            }
            EnterEntity2 entity = (EnterEntity2) childView.getTag();
            int left = 0;
            if (mDisplayType == DISPLAY_EQUALLY) {
                // current++ applies after spacing*current, so for the n-th cell left = n*spacing +
                // (n-1)*childWidth. Spacing 40 and cell 200 give 40, 280, 520 and 760.
                left = spacing * (current++) + (current - 2) * childWidth;
            } else {
                // Here left = (n-1)*(childWidth+spacing). Spacing 66 and cell 200 give 0, 266, 532
                // and 798, so the first cell sits at the left edge and the last ends near the
                // right one.
                left = (current - 1) * childWidth + (current++ - 1) * spacing;
            }
            entity.left = left;
            entity.right = entity.left + childWidth;
            // Rows are stacked using the current child's height for every row above it: row index
            // 2 with height 100 and gap 15 starts at 230.
            entity.top = (int) (line * mVerticalSpacing + line * childHeight);
            entity.bottom = entity.top + childHeight;
        }
        // Subtracting one gap drops the space after the last row, so two rows of 100 with gap 15
        // measure 215.
        setMeasuredDimension(width, (int) (height - mVerticalSpacing));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child must carry the EnterEntity2 tag set in structureViewEnter, holding the
            // bounds computed by onMeasure.
            EnterEntity2 entity = (EnterEntity2) childView.getTag();
            childView.layout(entity.left, entity.top, entity.right, entity.bottom);
        }
    }

    /**
     * 刷新数据
     *
     * @param data 数据
     */
    public void setData(List<EnterEntity> data) {
        // Existing children are removed first, so null or an empty list leaves the group empty.
        removeAllViews();
        if (data == null || data.isEmpty()) {
            return;
        }
        List<EnterEntity2> list = new ArrayList<>(data.size());
        for (EnterEntity entity : data) {
            list.add(new EnterEntity2(entity));
        }
        structureViewEnter(list);
    }

    /**
     * 刷新二次标题
     *
     * @param sign             标示
     * @param secondaryTitles
     */

    public void setSecondaryTitle(int sign, String secondaryTitles) {
        // Null or empty text is shown as an empty string. Only the first child whose item has a
        // matching sign is updated, and nothing happens if none matches.
        secondaryTitles = TextUtils.isEmpty(secondaryTitles) ? "" : secondaryTitles;
        int opcout = getChildCount();
        for (int i = 0; i < opcout; i++) {
            View childView = getChildAt(i);
            EnterEntity2 entity = (EnterEntity2) childView.getTag();
            if (entity.entity.sign == sign) {
                TextView tvSecondary = childView.findViewById(R.id.cmTvSecondary);
                tvSecondary.setText(secondaryTitles);
                return;
            }
        }
    }

    public void setSecondaryTitleSize(int sign, float size) {
        int opcout = getChildCount();
        for (int i = 0; i < opcout; i++) {
            View childView = getChildAt(i);
            EnterEntity2 entity = (EnterEntity2) childView.getTag();
            if (entity.entity.sign == sign) {
                TextView tvSecondary = childView.findViewById(R.id.cmTvSecondary);
                // The one-argument setTextSize takes sp units, unlike initView, which sets the
                // size in pixels.
                tvSecondary.setTextSize(size);
                return;
            }
        }
    }

    /**
     * Stores the new count and requests layout, so the next measure pass regroups the rows.
     */
    public void setCloumns(int cloumns) {
        this.mColumns = cloumns;
        requestLayout();
    }

    public void selected(int position) {
        int count = getChildCount();
        // Positions outside the child range are ignored and the current selection stays.
        if (position < 0 || position >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            setViewSelected(childView, i == position);
            if (i == position && mCallback != null) {
                // Only the chosen child is reported, with code 0 and its tagged item.
                mCallback.opt(childView, 0, ((EnterEntity2) childView.getTag()).entity);
            }
        }
    }

    /**
     * 构造视图
     *
     * @param list List
     */
    private void structureViewEnter(List<EnterEntity2> list) {
        int entitySize = list.size();
        for (int i = 0; i < entitySize; i++) {
            EnterEntity2 entity = list.get(i);
            EnterEntity data = entity.entity;

            View childView = createEnterView(data);
            // createEnterView here returns an inflated layout, so the list index i passed to
            // registerListener matches the child index.
            if (childView == null) {
                continue;
            }
            childView.setTag(entity);
            addView(childView);
            // initView styles the new child from the attributes, then bindData fills it; both find
            // views by the ids in view_default_enter.
            initView(childView);
            bindData(childView, data);
            registerListener(childView, i, data);
        }
        requestLayout();
    }

    private void initView(View childView) {
        SimpleDraweeView simpleDraweeView = childView.findViewById(R.id.cmSimpleDraweeView);
        ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
        // The icon size comes from the attributes, truncated to whole pixels.
        params.width = (int) mIconWidth;
        params.height = (int) mIconHeight;
        simpleDraweeView.setLayoutParams(params);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // Circular clipping is applied only when is_circle2 is set. Placeholder and failure images
        // are stretched to fill with FIT_XY.
        if (mIsCircle) {
            builder.setRoundingParams(RoundingParams.asCircle());
        }
        simpleDraweeView.setHierarchy(builder.build());
        TextView tvMainTitle = childView.findViewById(R.id.cmTvMainTitle);
        tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        tvMainTitle.setTextColor(mTitleTextColor);
        TextView tvSecondary = childView.findViewById(R.id.cmTvSecondary);
        tvSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSecondaryTextSize);
        tvSecondary.setTextColor(mSecondaryTextColor);
    }


    private void bindData(View childView, EnterEntity data) {
        SimpleDraweeView mFrescoView = childView.findViewById(R.id.cmSimpleDraweeView);
        // imgId is resolved as a drawable resource and set directly on the view.
        mFrescoView.setImageDrawable(ContextCompat.getDrawable(mContext, data.imgId));
        TextView tvMainTitle = childView.findViewById(R.id.cmTvMainTitle);
        String title = data.title;
        tvMainTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        TextView tvSecondary = childView.findViewById(R.id.cmTvSecondary);
        String secondaryTitle = data.secondaryTitle;
        tvSecondary.setText(TextUtils.isEmpty(secondaryTitle) ? "" : secondaryTitle);
        // WRAP_CONTENT lets the unspecified measure in onMeasure report the child's natural size.
        childView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Recurses so every nested view, not just the container, gets the selected state for its
     * selectors.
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
     * @param entity    EnterEntity
     */
    private void registerListener(View childView, final int position, EnterEntity entity) {
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when the listener was set; selected() checks it
                // against the current child count.
                selected(position);
            }
        });
    }

    /**
     * container child View
     *
     * @param entity EnterEntity
     * @return View
     */
    private View createEnterView(EnterEntity entity) {
        // The item is not used: every entry inflates the same layout without a parent, so bindData
        // sets its layout params.
        return View.inflate(mContext, R.layout.view_default_enter, null);
    }

    /**
     * 判断当前viewgroup中是否有数据
     *
     * @return true为没有数据，false反之
     */
    public boolean isEmpty() {
        // Counts child views, so it returns true after setData with null or an empty list.
        return getChildCount() <= 0;
    }


    /**
     * Pairs an item with the bounds that onMeasure computes and onLayout reads.
     */
    private static class EnterEntity2 {

        private EnterEntity entity;
        private int left;
        private int top;
        private int right;
        private int bottom;

        public EnterEntity2(EnterEntity entity) {
            this.entity = entity;
        }
    }


    /**
     * 外部回调
     */
    public interface OptCallback {

        /**
         * Receives the selected child, code 0 and its item.
         */
        void opt(View view, int code, EnterEntity entity);
    }


    /**
     * Stores the listener that selected() notifies on each selection.
     */
    public void setCallback(OptCallback callback) {
        this.mCallback = callback;
    }

}
