/*
 * Builds a bottom-anchored menu dialog from three stacked areas: a top title area, a center list
 * with one view per item, and a bottom action area. The constructor inflates the layout and fills
 * the top and bottom areas with views from subclass hooks, or with default TextViews when a hook
 * returns null. It then wires the bottom click. setMenu copies the items and rebuilds the center,
 * asking the hooks for each item's type, view, divider and data binding. Item clicks and the
 * default bottom click both report to one OnMenuListener and share mSelectedIndex.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单 封装
 *
 */
public abstract class BaseBottomMenuDialog<T> extends Dialog {

    /**
     * Applies the library's currency_dialog theme.
     */
    public BaseBottomMenuDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public BaseBottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The layout must be set before initView, because initView looks up the containers inside
        // it.
        setContentView(R.layout.dialog_bottom_menu);

        mData = new ArrayList<>();

        initView();

        // These overridable hooks are called from the constructor, so a subclass override runs
        // before the subclass's own constructor body, and the subclass's fields still hold their
        // default values.
        buildCustomTipsDialog(customTopView(), customShowDefaultTopLine(),
                customBottomView(), menuPaddingLeft(), menuPaddingRight(),
                menuPaddingTop(), menuPaddingBottom(), canceledOnTouchOutside());

        // Runs after buildCustomTipsDialog because it reads mIsDefaultBottomView, which that
        // method sets.
        bindListener();
    }

    private void initView() {
        cmLlContainer = findViewById(R.id.cmLlContainer);
        cmFlTopContainer = findViewById(R.id.cmFlTopContainer);
        viewLine = findViewById(R.id.viewLine);
        cmLlCenterContainer = findViewById(R.id.cmLlCenterContainer);
        cmFlBottomContainer = findViewById(R.id.cmFlBottomContainer);
    }

    private void bindListener() {
        // Only the default bottom view gets a click handler here; a view returned by
        // customBottomView must handle its own clicks.
        if (mIsDefaultBottomView) {

            cmFlBottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the item at mSelectedIndex, which starts at 0 and is the last
                        // clicked or selected index, stored unclamped; the item is null when that index is out of range.
                        T data = mSelectedIndex >= 0 && mSelectedIndex < mData.size() ? mData.get(mSelectedIndex) : null;
                        // isEnd is computed from the same unclamped index, so it is false whenever
                        // mSelectedIndex lies outside the list.
                        mListener.opt(v, OPT_BOTTOMCLICKED, data, mSelectedIndex, isEnd(mSelectedIndex));
                    }
                }
            });
        }
    }


    /**
     * Fills the top and bottom containers, falling back to default TextViews when the hook gives
     * null, then applies the shared padding and sets up the window.
     */
    private void buildCustomTipsDialog(View topView, boolean showTopLine, View bottomView, int paddingLeft,
                                       int paddingRight, int paddingTop, int paddingBottom, boolean cancelable) {

        mIsDefaultTopView = false;
        if (topView == null) {
            mIsDefaultTopView = true;
            topView = createDefaultTopView();

            // The white background is applied only with the default title; a custom top view keeps
            // the container's own background.
            cmFlTopContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        cmFlTopContainer.addView(topView);

        viewLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);

        mIsDefaultBottomView = false;
        if (bottomView == null) {
            mIsDefaultBottomView = true;
            bottomView = createDefaultBottomView();
            cmFlBottomContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_custom_sure_navigation_bg));
        }

        cmFlBottomContainer.addView(bottomView);

        // The top and bottom containers take all four paddings and the center only the horizontal
        // ones. The divider's margins match the horizontal paddings, so all three areas line up.
        cmFlTopContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        cmLlCenterContainer.setPadding(paddingLeft, 0, paddingRight, 0);
        cmFlBottomContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        layoutParams.leftMargin = paddingLeft;
        layoutParams.rightMargin = paddingRight;


        // Anchors the window to the bottom of the screen and gives it the menu animation.
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.bottomMenuAnimation); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ScreenUtil.getScreenWidth(mContext);
        // The flag comes from canceledOnTouchOutside(), which returns false by default.
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Copies the items into mData, so later changes to the caller's list do not alter the menu
     * until setMenu is called again; passing null clears the menu.
     */
    public void setMenu(List<T> tList) {
        mData.clear();
        if (tList != null) {
            mData.addAll(tList);
        }

        structureMenus();
    }

    private void structureMenus() {
        // Removes all earlier items and dividers, so each call rebuilds the whole center from
        // mData.
        cmLlCenterContainer.removeAllViews();

        int dataSize = mData.size();

        for (int i = 0; i < dataSize; i += 1) {

            T temp = mData.get(i);
            boolean isEnd = isEnd(i);
            int viewType = getMenuItemType(temp, i, isEnd);
            View itemView = createMenuItem(viewType, temp, i, isEnd);
            if (itemView == null) {
                continue;
            }

            cmLlCenterContainer.addView(itemView);
            // The tag is the item's index in mData; selected() compares each child's tag with the
            // index it is given.
            itemView.setTag(i);

            // With the default rule, three items get dividers after indices 0 and 1 and none after
            // the last item.
            if (isAddMenuItemLine(i, isEnd)) {
                View lineView = new View(mContext);
                lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dip2px(mContext, .5f)));
                lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_line_bg));
                cmLlCenterContainer.addView(lineView);

                // Integer.MAX_VALUE can never equal a clamped index, so selected() always leaves
                // dividers unselected.
                lineView.setTag(Integer.MAX_VALUE);
            }

            // bindData runs before registerListener, so any click listener set on itemView inside
            // bindData is replaced by the one registered next.
            bindData(viewType, itemView, temp, i, isEnd);

            registerListener(viewType, itemView, temp, i, isEnd);
        }
    }

    /**
     * 设置默认Title。
     *
     * @param defaultTopTitle 默认Title内容
     */
    public void setDefaultTitle(String defaultTopTitle) {
        // A null or empty string shows as an empty title.
        getDefaultTitleView().setText(TextUtils.isEmpty(defaultTopTitle) ? "" : defaultTopTitle);
    }

    /**
     * 设置默认Title文字颜色。
     *
     * @param colorRes 默认Title文字颜色
     */
    public void setDefaultTitleTextColor(@ColorRes int colorRes) {
        getDefaultTitleView().setTextColor(ContextCompat.getColor(mContext, colorRes));
    }

    /**
     * 设置默认背景颜色。
     *
     * @param colorRes 默认背景颜色
     */
    public void setTopBgColor(@ColorRes int colorRes) {
        cmFlTopContainer.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    /**
     * 设置按钮默认文字。
     *
     * @param defaultBottomText 按钮默认文字
     */
    public void setDefaultBottomText(String defaultBottomText) {
        getDefaultBottomView().setText(TextUtils.isEmpty(defaultBottomText) ? "" : defaultBottomText);
    }

    /**
     * 设置按钮默认文字颜色。
     *
     * @param defaultBottomTextColor 按钮默认文字颜色
     */
    public void setDefaultBottomTextColor(@ColorRes int defaultBottomTextColor) {
        getDefaultBottomView().setTextColor(ContextCompat.getColor(mContext, defaultBottomTextColor));
    }

    /**
     * 设置按钮默认背景颜色。
     *
     * @param defaultBottomBgColor 按钮默认背景颜色
     */
    public void setBottomBg(@ColorRes int defaultBottomBgColor) {
        cmFlBottomContainer.setBackgroundColor(ContextCompat.getColor(mContext, defaultBottomBgColor));
    }

    private TextView getDefaultTitleView() {
        // Only valid while the default title is in use, because it casts the top container's first
        // child to TextView.
        return (TextView) cmFlTopContainer.getChildAt(0);
    }

    private TextView getDefaultBottomView() {
        // Only valid while the default bottom view is in use, because it casts the bottom
        // container's first child to TextView.
        return (TextView) cmFlBottomContainer.getChildAt(0);
    }


    /**
     * 当前 index 是否末尾项，即最后一个选择项目。<br>
     * 存在警告，当您所管理的数据长度为 0 时。一直返回 false。
     *
     * @param index 选择项目
     * @return true表示是最后一个项目，false 不是最后一个项目
     */
    public boolean isEnd(int index) {
        // For a list of 3, only index 2 returns true. An empty list returns false for every index,
        // including -1.
        int size = mData.size();
        if (size <= 0) {
            return false;
        }

        return index == (size - 1);
    }

    private View createDefaultTopView() {
        TextView defaultTopView = new TextView(mContext);
        defaultTopView.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        defaultTopView.setTypeface(Typeface.DEFAULT_BOLD);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        defaultTopView.setLayoutParams(layoutParams);
        defaultTopView.setPadding(0, ScreenUtil.dip2px(mContext, 10f), 0, ScreenUtil.dip2px(mContext, 10f));
        defaultTopView.setText("标题");
        return defaultTopView;
    }

    private View createDefaultBottomView() {
        TextView defaultBottomView = new TextView(mContext);
        defaultBottomView.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        defaultBottomView.setLayoutParams(layoutParams);
        defaultBottomView.setPadding(0, ScreenUtil.dip2px(mContext, 10f), 0, ScreenUtil.dip2px(mContext, 10f));
        defaultBottomView.setGravity(Gravity.CENTER);
        defaultBottomView.setText("取消");
        // This later call overrides the colour set above, so the default button text is white.
        defaultBottomView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        return defaultBottomView;
    }


    /**
     * mIsDefaultMenuItemView is reset for each item, so after a rebuild it reflects only the last
     * item created.
     */
    private View createMenuItem(int viewType, T data, int index, boolean isEnd) {
        mIsDefaultMenuItemView = false;

        View view = customMenuItem(viewType, data, index, isEnd);
        if (view == null) {
            mIsDefaultMenuItemView = true;
            view = createDefaultMenuItem(data, index, isEnd);
        }
        return view;
    }

    private View createDefaultMenuItem(T data, int index, boolean isEnd) {
        TextView menuDefaultMenuItem = new TextView(mContext);
        // The text colour comes from a ColorStateList, so it can change with the selected state
        // that selected() sets on the view.
        ColorStateList stateList = getMenuTextColors(data, index, isEnd);
        menuDefaultMenuItem.setTextColor(stateList);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        menuDefaultMenuItem.setLayoutParams(layoutParams);
        menuDefaultMenuItem.setPadding(0, ScreenUtil.dip2px(mContext, 10f), 0, ScreenUtil.dip2px(mContext, 10f));
        // The text comes from transformationDefaultMenu, which returns an empty string unless a
        // subclass overrides it.
        menuDefaultMenuItem.setText(transformationDefaultMenu(data, index, isEnd));
        menuDefaultMenuItem.setGravity(Gravity.CENTER);
        return menuDefaultMenuItem;
    }

    private void registerListener(int viewType, View view, T data, int index, boolean isEnd) {
        // The listener keeps the index, item and end flag from the build that created it; setMenu
        // rebuilds the views, and these values with them.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = index;
                // The item is marked selected before the listener runs, so the listener already
                // sees the new selection.
                selected(index);
                if (mListener != null) {
                    mListener.opt(v, OPT_ITEM_CLICKED, data, index, isEnd);
                }
            }
        });
    }


    /**
     * 选择下标
     *
     * @param index 下标
     */
    public void selected(int index) {
        // The raw index is stored before clamping, so a later bottom click can still report an
        // out-of-range index.
        mSelectedIndex = index;

        // With 3 items, 5 becomes 2 and -1 becomes 0. With no items, the result is 0 and there is
        // no item view to match.
        index = Math.max(0, Math.min(index, mData.size() - 1)); // 确保不越界而报错。

        // 重置一下，之前选中的项目。
        int centerChildCount = cmLlCenterContainer.getChildCount();
        for (int i = 0; i < centerChildCount; i += 1) {
            View temp = cmLlCenterContainer.getChildAt(i);

            // Every child has an Integer tag from structureMenus, either an item index or
            // MAX_VALUE for a divider.
            temp.setSelected(((Integer) temp.getTag()) == index);
        }
    }

    protected int menuPaddingLeft() {
        // Each of the four paddings defaults to 10dp, converted to pixels for this context.
        return ScreenUtil.dip2px(mContext, 10f);
    }

    protected int menuPaddingRight() {
        return ScreenUtil.dip2px(mContext, 10f);
    }

    protected int menuPaddingTop() {
        return ScreenUtil.dip2px(mContext, 10f);
    }

    protected int menuPaddingBottom() {
        return ScreenUtil.dip2px(mContext, 10f);
    }

    protected ColorStateList getMenuTextColors(T data, int index, boolean isEnd) {
        return ContextCompat.getColorStateList(mContext, R.color.sel_base_bottom_menu);
    }

    public void setListener(OnMenuListener<T> listener) {
        // With a null listener, neither kind of click is reported, but clicking an item still
        // changes the selection.
        mListener = listener;
    }

    /**
     * 绑定 itemView 的数据
     *
     * @param viewType             itemView的类型
     * @param itemView             itemView
     * @param data                 数据
     * @param currentIndexPosition index
     * @param isLast               是否最后一个
     */
    protected void bindData(int viewType, View itemView, T data, int currentIndexPosition, boolean isLast) {

    }

    /**
     * 点击空余处可取消。
     *
     * @return true:可以点击空余处取消，false：不可以点击空余处取消
     */
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    /**
     * 返回自定义的底部视图
     * <b>如果此设置为null时，将会有一个默认的底部视图，默认点击事件为：OPT_BOTTOMCLICKED。
     * 直接在 {@link OnMenuListener} 中自行处理即是。
     * </b>
     *
     * @return 自定义底部视图
     */
    protected View customBottomView() {
        return null;
    }

    /**
     * 自定义 itemView
     *
     * @param viewType             itemView 的viewType
     * @param data                 数据
     * @param currentIndexPosition 当前位置
     * @param isLast               是否最后一个
     * @return 自定义 itemView。返回null时会默认创建
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    protected View customMenuItem(int viewType, T data, int currentIndexPosition, boolean isLast) {
        return null;
    }

    /**
     * 是否显示默认的顶部线
     *
     * @return true:显示，false：不显示
     */
    protected boolean customShowDefaultTopLine() {
        return true;
    }

    /**
     * 返回自定义的顶部视图。返回null时为默认顶部视图。
     *
     * @return 自定义顶部视图
     */
    protected View customTopView() {
        return null;
    }

    /**
     * 返回 itemView 的类型。这些类型是用来区分itemView的。
     *
     * @param data                 数据源
     * @param currentIndexPosition 当前下标
     * @param isLast               是否最后一项
     * @return itemView 的类型
     */
    protected int getMenuItemType(T data, int currentIndexPosition, boolean isLast) {
        return 0;
    }


    /**
     * 是否添加 index 下标后的分割线
     *
     * @param index 下标
     * @param isEnd 是否最后一项；为true则不添加
     * @return true：表示添加；false表示不添加
     */
    protected boolean isAddMenuItemLine(int index, boolean isEnd) {
        return !isEnd;
    }


    /**
     * 转换默认item显示的 item显示结果
     *
     * @param data                 数据
     * @param currentIndexPosition 当前下标
     * @param isLast               是否最后一项
     * @return 显示结果
     */
    @SuppressWarnings("unused")
    protected String transformationDefaultMenu(T data, int currentIndexPosition, boolean isLast) {
        return "";
    }

    protected Context mContext;

    private FrameLayout cmFlTopContainer;
    private View viewLine;
    private LinearLayout cmLlContainer, cmLlCenterContainer;
    private FrameLayout cmFlBottomContainer;

    private List<T> mData;

    /**
     * Starts at 0, so a bottom click before any item click reports the first item when the list is
     * non-empty.
     */
    private int mSelectedIndex;

    /**
     * Set in buildCustomTipsDialog to record whether the default title view is in use.
     */
    private boolean mIsDefaultTopView;


    /**
     * Set in buildCustomTipsDialog; bindListener reads it to decide whether to wire the bottom
     * click.
     */
    private boolean mIsDefaultBottomView;


    private boolean mIsDefaultMenuItemView;

    private OnMenuListener<T> mListener;

    /**
     * Passed as the type argument of OnMenuListener.opt so the listener can tell item clicks from
     * bottom clicks.
     */
    public static final int OPT_ITEM_CLICKED = 1; // item点击
    public static final int OPT_BOTTOMCLICKED = 2; // bottom点击

    /**
     * Receives both kinds of click; for a bottom click, data can be null and the index can be out
     * of range.
     */
    public interface OnMenuListener<T> {
        void opt(View v, int type, T data, int currentIndexPosition, boolean isLast);
    }
}
