/*
 * Builds a reusable list-row view with three slots (left, centre and right), a bottom container, a
 * divider line and a right arrow, all inflated from a fixed layout. The constructor runs in a set
 * order: initView inflates the layout and offers the bottom container to subclasses.
 * initAttrsValues then fills each slot either with a styled default TextView or with a layout
 * named in XML, and applies padding, divider and arrow settings. Next come the viewFinished and
 * bindData hooks, and finally registerListener wires clicks to one replaceable
 * onClickItemListener. The public text setters all cast slot views to TextView.
 */
package cn.selrizo.commonlibrary.widget.defaultitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

/**
 * 描述:  默认、通用的item布局，方便实际的使用
 */
@SuppressWarnings({"ALL", "WeakerAccess", "unused"})
public class DefaultItemView extends LinearLayout {

    // Kept for the inflation and attribute reading done during construction. Subclass overrides of
    // initView, viewFinished, bindData and customizeBottomView run from this superclass
    // constructor, before the subclass's own field initializers have run.
    protected Context mContext;

    // These containers come from R.layout.view_default_item and are valid once initView has
    // returned; initAttrsValues relies on them being non-null.
    private LinearLayout cmLlItemContainer;
    private FrameLayout cmFlItemLeftContainer, cmFlItemCenterContainer, cmFlItemRightContainer, cmFlBottomContainer;
    private ImageView cmIvRightArrow;
    private View viewLine;

    // Each slot holds either a TextView from createDefaultItemTextView or the root of an inflated
    // layout. The setDefault* methods cast to TextView, so they only work on a slot whose view
    // really is a TextView.
    private View mLeftItemView; // 左侧部分的view
    private View mCenterItemView; // 中间部分的view
    private View mRightItemView; // 右侧部分的view

    private onClickItemListener mClickItemListener; // 点击事件

    // True when no layout resource was given for that slot, i.e. the slot shows the default
    // TextView; assigned once in initAttrsValues.
    private boolean mIsDefaultLeftItemEffective;
    private boolean mIsDefaultCenterItemEffective;
    private boolean mIsDefaultRightItemEffective;

    public DefaultItemView(Context context) {
        this(context, null);
    }

    public DefaultItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // The order matters: the containers must exist before attributes fill them, the slot views
    // must exist before the hooks receive them, and click wiring comes last so that every slot
    // view is non-null.
    public DefaultItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Children that inflation attaches directly to this view are stacked top to bottom.
        setOrientation(VERTICAL);
        initView();
        initAttrsValues(attrs);
        viewFinished(mLeftItemView, mCenterItemView, mRightItemView);
        bindData();
        registerListener();
    }

    /**
     * 布局初始化
     */
    @CallSuper
    protected void initView() {
        // Passing this as the root attaches the layout's views as children of this view, so the
        // findViewById calls below can resolve them.
        View.inflate(mContext, R.layout.view_default_item, this);
        cmLlItemContainer = findViewById(R.id.cmLlItemContainer);
        cmFlItemLeftContainer = findViewById(R.id.cmFlItemLeftContainer);
        cmFlItemCenterContainer = findViewById(R.id.cmFlItemCenterContainer);
        cmFlItemRightContainer = findViewById(R.id.cmFlItemRightContainer);
        viewLine = findViewById(R.id.viewLine);
        cmFlBottomContainer = findViewById(R.id.cmFlBottomContainer);
        cmIvRightArrow = findViewById(R.id.cmIvRightArrow);

        // Called before the attributes are read, so a subclass can fill the bottom area regardless
        // of how the slots are configured. Overrides of initView must call super or the containers
        // stay null.
        customizeBottomView(cmFlBottomContainer);
    }

    /**
     * 设置初始值
     */
    private void initAttrsValues(AttributeSet attrs) {
        // attrs为null时也要读取默认值，以便创建默认的各部分view
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DefaultItemView);
        // getResourceId yields 0 when the attribute is absent, and 0 selects the default TextView
        // for that slot.
        int leftXmlId = typedArray.getResourceId(R.styleable.DefaultItemView_left_view_id, 0);
        int centerXmlId = typedArray.getResourceId(R.styleable.DefaultItemView_center_view_id, 0);
        int rightXmlId = typedArray.getResourceId(R.styleable.DefaultItemView_right_view_id, 0);

        // getDimension returns pixels already converted from the XML unit; an absent value gives
        // 0, which means no padding.
        float ll_left_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_left_padding, 0);
        float ll_top_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_top_padding, 0);
        float ll_right_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_right_padding, 0);
        float ll_bottom_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_bottom_padding, 0);
        // This shorthand overrides all four individual paddings whenever it is positive (see
        // below).
        float ll_padding = typedArray.getDimension(R.styleable.DefaultItemView_ll_item_container_padding, 0);

        boolean is_show_line = typedArray.getBoolean(R.styleable.DefaultItemView_is_show_line, false);
        // An unset colour falls back to the library's default_line_bg colour resource.
        int line_bg_color = typedArray.getColor(R.styleable.DefaultItemView_line_background_color, ContextCompat.getColor(mContext, R.color.default_line_bg));
        float line_left_margin = typedArray.getDimension(R.styleable.DefaultItemView_line_left_margin, 0);
        float line_right_margin = typedArray.getDimension(R.styleable.DefaultItemView_line_right_margin, 0);

        float center_group_left_padding = typedArray.getDimension(R.styleable.DefaultItemView_center_group_left_padding, 0);
        float center_group_right_padding = typedArray.getDimension(R.styleable.DefaultItemView_center_group_right_padding, 0);

        String leftTextContent = typedArray.getString(R.styleable.DefaultItemView_default_left_text);
        String centerTextContent = typedArray.getString(R.styleable.DefaultItemView_default_center_text);
        String rightTextContent = typedArray.getString(R.styleable.DefaultItemView_default_right_text);

        // A size of 0 (attribute absent) leaves the 14sp set in createDefaultItemTextView
        // untouched.
        float defaultLeftTextSize = typedArray.getDimension(R.styleable.DefaultItemView_default_left_text_size, 0);
        float defaultCenterTextSize = typedArray.getDimension(R.styleable.DefaultItemView_default_center_text_size, 0);
        float defaultRightTextSize = typedArray.getDimension(R.styleable.DefaultItemView_default_right_text_size, 0);

        int defaultLeftTextColor = typedArray.getColor(R.styleable.DefaultItemView_default_left_text_color, ContextCompat.getColor(mContext, R.color.gray_9));
        int defaultCenterTextColor = typedArray.getColor(R.styleable.DefaultItemView_default_center_text_color, ContextCompat.getColor(mContext, R.color.gray_9));
        int defaultRightTextColor = typedArray.getColor(R.styleable.DefaultItemView_default_right_text_color, ContextCompat.getColor(mContext, R.color.gray_9));

        boolean isDefaultLeftTextBold = typedArray.getBoolean(R.styleable.DefaultItemView_default_left_text_bold, false);
        boolean isDefaultCenterTextBold = typedArray.getBoolean(R.styleable.DefaultItemView_default_center_text_bold, false);
        boolean isDefaultRightTextBold = typedArray.getBoolean(R.styleable.DefaultItemView_default_right_text_bold, false);

        boolean is_show_right_default_arrow = typedArray.getBoolean(R.styleable.DefaultItemView_is_show_default_right_arrow, false);

        typedArray.recycle();

        // 默认情况下，如果没有在xml中添加view，则使用本类的默认的textView，否则就使用xml中的view
        mIsDefaultLeftItemEffective = leftXmlId <= 0;
        // Resource ids are positive when set, so these checks are true only for the 0 fallback.
        mIsDefaultCenterItemEffective = centerXmlId <= 0;
        mIsDefaultRightItemEffective = rightXmlId <= 0;

        /* 左侧view确定即添加 */
        if (mIsDefaultLeftItemEffective) {
            // getString returned null if no text attribute was given; setText(null) just shows
            // empty text.
            mLeftItemView = createDefaultItemTextView();
            ((TextView) mLeftItemView).setText(leftTextContent);
            ((TextView) mLeftItemView).setTextColor(defaultLeftTextColor);
            // The size is already in pixels, so it is applied as COMPLEX_UNIT_PX. For example,
            // 16sp at density 2 reads as 32f and renders as 32px rather than being scaled again.
            if (defaultLeftTextSize > 0) {
                ((TextView) mLeftItemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultLeftTextSize);
            }
            ((TextView) mLeftItemView).setTypeface(Typeface.defaultFromStyle(isDefaultLeftTextBold ? Typeface.BOLD : Typeface.NORMAL));
        } else {
            // With a null root, the layout_* attributes on the XML root are not applied; the
            // FrameLayout gives the view its default params when it is added.
            mLeftItemView = View.inflate(mContext, leftXmlId, null);
        }
        cmFlItemLeftContainer.addView(mLeftItemView);

        /* 中间view确定即添加 */
        if (mIsDefaultCenterItemEffective) {
            mCenterItemView = createDefaultItemTextView();
            ((TextView) mCenterItemView).setText(centerTextContent);
            ((TextView) mCenterItemView).setTextColor(defaultCenterTextColor);
            if (defaultCenterTextSize > 0) {
                ((TextView) mCenterItemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultCenterTextSize);
            }
            ((TextView) mCenterItemView).setTypeface(Typeface.defaultFromStyle(isDefaultCenterTextBold ? Typeface.BOLD : Typeface.NORMAL));
        } else {
            mCenterItemView = View.inflate(mContext, centerXmlId, null);
        }
        // Only horizontal padding is configurable for the centre slot; top and bottom are forced
        // to 0. Values are truncated to whole pixels.
        cmFlItemCenterContainer.setPadding((int) center_group_left_padding, 0, (int) center_group_right_padding, 0);
        cmFlItemCenterContainer.addView(mCenterItemView);

        /* 右侧view确定即添加 */
        if (mIsDefaultRightItemEffective) {
            mRightItemView = createDefaultItemTextView();
            ((TextView) mRightItemView).setText(rightTextContent);
            ((TextView) mRightItemView).setTextColor(defaultRightTextColor);
            if (defaultRightTextSize > 0) {
                ((TextView) mRightItemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultRightTextSize);
            }
            ((TextView) mRightItemView).setTypeface(Typeface.defaultFromStyle(isDefaultRightTextBold ? Typeface.BOLD : Typeface.NORMAL));
        } else {
            mRightItemView = View.inflate(mContext, rightXmlId, null);
        }

        cmFlItemRightContainer.addView(mRightItemView);

        // padding值的设置
        if (ll_padding > 0) {
            // Example: ll_padding=12 with ll_left_padding=4 gives 12 on every side; with
            // ll_padding=0 the four individual values are used as read.
            ll_top_padding = ll_right_padding = ll_bottom_padding = ll_padding;
        }
        ll_left_padding = ll_padding > 0 ? ll_padding : ll_left_padding; // 在设置为根据ll_padding设置的情况下，ll_left_padding的值没有效，全部由ll_padding取而代之
        // The float-to-int cast truncates, so 10.7px becomes 10px.
        cmLlItemContainer.setPadding((int) ll_left_padding, (int) ll_top_padding, (int) ll_right_padding, (int) ll_bottom_padding);

        // 设置分割线的属性值
        LinearLayout.LayoutParams lineParams = (LayoutParams) viewLine.getLayoutParams();
        if (lineParams == null) {
            lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.sp2px(mContext, 0.3f));
        }
        lineParams.leftMargin = (int) line_left_margin;
        lineParams.rightMargin = (int) line_right_margin;
        viewLine.setLayoutParams(lineParams);
        viewLine.setBackgroundColor(line_bg_color);
        // GONE removes the divider from layout entirely, so a hidden line takes no height.
        viewLine.setVisibility(is_show_line ? View.VISIBLE : View.GONE);
        // 设置右侧的箭头显示与否
        cmIvRightArrow.setVisibility(is_show_right_default_arrow ? VISIBLE : GONE);
    }

    // Setting a click listener also makes each view clickable. A tap on a slot or the arrow is
    // therefore handled by that child, so the row's own listener only fires for taps outside them.
    private void registerListener() {
        // 必须在设置设置布局的各种属性值之后执行
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setClickItemListener may be called at any
                // point after construction; a null listener makes every tap a no-op.
                if (mClickItemListener != null) {
                    // The specific callback always fires before itemAllClicked; here v is this row
                    // itself.
                    mClickItemListener.itemClicked(DefaultItemView.this);
                    mClickItemListener.itemAllClicked(v);
                }
            }
        });

        // A tap here reports itemLeftViewClicked and itemAllClicked, but not itemClicked.
        mLeftItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemLeftViewClicked(mLeftItemView);
                    mClickItemListener.itemAllClicked(v);
                }
            }
        });

        // The centre slot follows the same pattern: its specific callback first, then
        // itemAllClicked.
        mCenterItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemCenterViewClicked(mCenterItemView);
                    mClickItemListener.itemAllClicked(v);
                }
            }
        });

        // The right slot's listener is attached to whatever view fills it, a default TextView or
        // an inflated layout root.
        mRightItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemRightViewClicked(mRightItemView);
                    mClickItemListener.itemAllClicked(v);
                }
            }
        });

        // The arrow's listener is attached even when the arrow is GONE; a view that is GONE
        // receives no taps.
        cmIvRightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemListener != null) {
                    mClickItemListener.itemRightArrowClicked(cmIvRightArrow);
                    mClickItemListener.itemAllClicked(v);
                }
            }
        });
    }


    /**
     * 设置左选项标题内容
     *
     * @param text 内容
     */
    public void setDefaultLeftText(Spannable text) {
        // A null argument is ignored and the current text is kept. An empty Spannable clears the
        // text.
        if (text == null)
            return;
        ((TextView) mLeftItemView).setText(text);
    }

    /**
     * 设置左选项标题内容
     *
     * @param text 内容
     */
    public void setDefaultLeftText(String text) {
        // Same null rule as the Spannable overload; a String loses any styling the Spannable
        // version could carry.
        if (text == null)
            return;
        ((TextView) mLeftItemView).setText(text);
    }

    /**
     * 设置中间选项标题内容
     *
     * @param text 内容
     */
    public void setDefaultCenterText(String text) {
        // Casts the centre slot to TextView; a slot filled from a non-TextView layout throws
        // ClassCastException.
        if (text == null)
            return;
        ((TextView) mCenterItemView).setText(text);
    }

    /**
     * 设置右侧选项标题内容
     *
     * @param text 内容
     */
    public void setDefaultRightText(String text) {
        // Same null and cast rules as the left and centre setters.
        if (text == null)
            return;
        ((TextView) mRightItemView).setText(text);
    }

    /**
     * 设置左侧view的文字颜色
     *
     * @param color 颜色，需要使用R.color的id
     */
    public void setDefaultLeftTextColor(@ColorRes int color) {
        ((TextView) mLeftItemView).setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * 设置中间view的文字颜色
     *
     * @param color 颜色，需要使用R.color的id
     */
    public void setDefaultCenterTextColor(@ColorRes int color) {
        ((TextView) mCenterItemView).setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * 设置右侧view的文字颜色
     *
     * @param color 颜色，需要使用R.color的id
     */
    public void setDefaultRightTextColor(@ColorRes int color) {
        ((TextView) mRightItemView).setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * 设置左侧view的文字大小
     *
     * @param sp 字体大小 单位sp
     */
    public void setDefaultLeftTextSize(int sp) {
        ((TextView) mLeftItemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 设置中间view的文字大小
     *
     * @param sp 字体大小 单位sp
     */
    public void setDefaultCenterTextSize(int sp) {
        ((TextView) mCenterItemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 设置右侧view的文字大小
     *
     * @param sp 字体大小 单位sp
     */
    public void setDefaultRightTextSize(int sp) {
        ((TextView) mRightItemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 设置右侧代表向前的箭头
     *
     * @param imgResId 箭头图片资源id
     */
    public void setRightArrow(@DrawableRes int imgResId) {
        // Only the image changes; the arrow's visibility is still controlled by
        // is_show_default_right_arrow.
        cmIvRightArrow.setImageResource(imgResId);
    }

    /**
     * 创建默认的TextView
     */
    private TextView createDefaultItemTextView() {
        // These are baseline styles that initAttrsValues may then override: 14sp gray_9 text on a
        // single line with an ellipsis at the end. WRAP_CONTENT params size the text to its
        // content inside the slot's FrameLayout.
        TextView itemView = new TextView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9));
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        itemView.setSingleLine(true);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setLayoutParams(layoutParams);
        return itemView;
    }

    /**
     * 点击监听
     */
    public abstract static class onClickItemListener {

        /**
         * 整个item被点击,优先级小于其他点击事件
         *
         * @param view 被点击的item
         */
        protected void itemClicked(View view) {
        }

        /**
         * item左侧View被点击
         *
         * @param leftItemView 左侧View
         */
        protected void itemLeftViewClicked(View leftItemView) {
        }

        /**
         * item中间View被点击
         *
         * @param centerItemView 中间View
         */
        protected void itemCenterViewClicked(View centerItemView) {
        }

        /**
         * item右侧View被点击
         *
         * @param rightItemView 右侧View
         */
        protected void itemRightViewClicked(View rightItemView) {
        }

        /**
         * item右侧箭头被点击
         *
         * @param cmIvRightArrow 右侧箭头控件
         */
        protected void itemRightArrowClicked(View cmIvRightArrow) {

        }

        /**
         * item整个区域以及各个部分的点击的集合
         * @param view 被点击的View
         */
        protected void itemAllClicked(View view) {
        }
    }

    // Replaces any earlier listener; only one is kept at a time. Passing null stops all callbacks.
    public void setClickItemListener(onClickItemListener mClickItemListener) {
        this.mClickItemListener = mClickItemListener;
    }

    /**
     * 在{@link #viewFinished(View, View, View)}之后调用
     */
    @CallSuper
    protected void bindData() {

    }

    // Receives the three slot views after they are added to their containers and styled, but
    // before bindData and before any click listeners exist. Cast them only if the matching slot
    // used the default TextView.
    protected void viewFinished(View leftView, View centerView, View rightView) {

    }

    /**
     * 自定义底部的view
     * @param cmFlBottomContainer 底部的布局
     */
    protected void customizeBottomView(FrameLayout cmFlBottomContainer) {
        
    }
}
