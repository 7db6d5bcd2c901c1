/*
 * Shows a list of EnterEntity items as a grid with no height limit, using a RecyclerView with a
 * GridLayoutManager and an EnterAdapter. The constructor reads the XML attributes first, builds
 * the manager and adapter from them, and then hooks the adapter's click callback, so each step
 * depends on the one before it. Data, sizes and titles are all forwarded to the adapter. Clicks
 * reach the outer OptCallback with code OPT_ITEM.
 */
package cn.selrizo.commonlibrary.widget.viewenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.widget.viewenter.adapter.EnterAdapter;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 利用RecyclerView实现的网格入口布局
 */

public class ViewEnter extends RecyclerView {
    private int mColumns = 4;
    private EnterAdapter mAdapter;
    private boolean mIsCircle = false;
    private float mIconSize;// 图标大小
    private float mIconWidth; // 图标宽度
    private float mIconHeight;// 图标高度
    private int mSecondaryTextSize;
    private Context mContext;
    private OptCallback mCallback;

    /**
     * Code passed to OptCallback when an item is clicked.
     */
    public static final int OPT_ITEM = 1;

    public ViewEnter(Context context) {
        this(context, null);
    }

    public ViewEnter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewEnter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        loadXmlDefaultData(attrs);
        initView();
        registerListener();
    }

    /**
     * 加载xml中的属性
     */
    private void loadXmlDefaultData(AttributeSet attrs) {
        // Icon size, width and height default to 0 when absent. The secondary text size is read as
        // a plain integer, defaulting to 12, and is handed to the adapter unchanged.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ViewEnter);
        mColumns = typedArray.getInteger(R.styleable.ViewEnter_columns, 4);
        mIsCircle = typedArray.getBoolean(R.styleable.ViewEnter_is_circle, false);
        mIconSize = typedArray.getDimension(R.styleable.ViewEnter_icon_size, 0);
        mIconWidth = typedArray.getDimension(R.styleable.ViewEnter_icon_width, 0);
        mIconHeight = typedArray.getDimension(R.styleable.ViewEnter_icon_height, 0);
        mSecondaryTextSize = typedArray.getInt(R.styleable.ViewEnter_secondary_text_size_sp, 12);
        typedArray.recycle();
    }

    /**
     * 初始化View
     */
    private void initView() {

        // 初始化管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mColumns);
        // The column count is fixed here at construction; no later call in this class changes the
        // span count.
        setLayoutManager(gridLayoutManager);

        // 初始化适配器
        mAdapter = new EnterAdapter(mContext);
        mAdapter.setIsCircle(mIsCircle);
        mAdapter.setIconSize(mIconSize);
        // Both icon size forms are passed on: first the single size, then the width and height
        // pair.
        mAdapter.setIconSize(mIconWidth,mIconHeight);
        mAdapter.setSecondaryTextSize(mSecondaryTextSize);
        setAdapter(mAdapter);
    }

    /**
     * 整个view的高度适配
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 核心：以极大的AT_MOST高度测量，使其像listView/scrollView一样完整展开，没有高度上的限制
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in its top two bits, so the size is shifted right by 2 to fit
        // in the remaining bits. With AT_MOST this lets every row be measured and the full grid
        // height be reported.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 外部回调点击事件
     */
    private void registerListener() {

        // The outer callback is looked up at click time, so setCallback may be called before or
        // after the data is set.
        mAdapter.setCallback(new EnterAdapter.OnClickCallback() {
            @Override
            public void onClick(View view, EnterEntity entity) {
                if (mCallback != null) {
                    mCallback.opt(view, OPT_ITEM, entity);
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<EnterEntity> list) {
        // Null becomes an empty list, so the adapter always receives a list and clears its data.
        if (list == null) {
            list = new ArrayList<>();
        }
        mAdapter.replaceData(list);
    }

    /**
     * 获取子View的数量
     *
     * @return 子View的数量
     */
    public int getDataSize() {
        return mAdapter.getDataSize();
    }

    /**
     * 判断当前viewgroup中是否有数据
     *
     * @return true为没有数据，false反之
     */
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }

    /**
     * 还原默认设置
     */
    public void reductionDefaultData() {
        // Resetting means clearing the data by passing an empty list to setData.
        setData(new ArrayList<EnterEntity>());
    }


    /******暴露修改一些属性*******/
    public void setItemSize(int width, int height) {
        mAdapter.setEnterItemSize(width, height);
    }

    public void setItem(EnterEntity entity) {
        mAdapter.setItem(entity);
    }

    public void setTitle(int sign, String title) {
        mAdapter.setTitle(sign, title);
    }

    public void setSecondaryTitle(int sign, String secondaryTitle) {
        mAdapter.setSecondaryTitle(sign, secondaryTitle);
    }

    //外部回调点击监听
    public void setCallback(OptCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Receives the clicked view, the OPT_ITEM code and the item.
     */
    public interface OptCallback {
        void opt(View view, int code, EnterEntity entity);
    }
}
