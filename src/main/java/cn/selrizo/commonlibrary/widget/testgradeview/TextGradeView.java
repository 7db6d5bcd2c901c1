/*
 * A view group that turns a list of data objects into rows of CheckBox chips that wrap to a new
 * row when the width runs out, and reports single or multiple selection. Data comes in through
 * addInfos, which needs a converter set first with setConvert, and createTextGrade builds one
 * CheckBox per item. onMeasure packs the children into rows and stores each row's count and gap in
 * mRowMsgs, which onLayout then reads, so layout depends on the last measure pass. Clicks,
 * setSelect and setClearSelect all go through changeSelectState, which updates the checks and
 * calls the single or multi listener.
 */
package cn.selrizo.commonlibrary.widget.testgradeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.log.KLog;
import cn.selrizo.commonlibrary.widget.testgradeview.viewinterface.IGradeViewDataConvert;

import java.util.ArrayList;
import java.util.List;

public class TextGradeView extends ViewGroup implements View.OnClickListener {

    // 上下文
    private Context mContext;

    // 文字方块数量
    private int mNumTextGride;
    // 传递进来的数据
    private List<Object> mInfos;
    // convert
    private IGradeViewDataConvert mConvert;

    /**
     * Passed to each CheckBox's setTextSize, so it is in sp. The default is 10.
     */
    private int mTextSize;
    // 行之间的高度
    private int mRowHeight;

    // 选中索引
    private List<Integer> mMultis;
    // 是否是单选
    private boolean mIsSigleSelect;
    // 是否是平均分布
    private boolean mIsAutoAverageDistribution;

    // 行数据记录
    private List<RowMsg> mRowMsgs;

    // 多选
    private onClickMultiTextGradeListener clickMultiTextGradeListener;
    // 单选
    private onClickSigleTextGradeListener clickSigleTextGradeListener;

    /**
     * One entry per row, filled by onMeasure: numGrade children, with step pixels added after each
     * child's width in onLayout.
     */
    class RowMsg {// 一行几个， 间距
        public int numGrade;
        public int step;
    }

    public TextGradeView(Context context) {
        this(context, null);
    }

    public TextGradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initData creates mRowMsgs and the lists, which onMeasure and the data methods use right
        // away.
        initData(attrs);
        initView();
    }

    private void initView() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are rebuilt on every measure, and onLayout reads only what this pass stores.
        mRowMsgs.clear();

        int widthMeasure = getMeasuredWidth();
        int height = 0;// 测量的高度
        int destWidth = 0;// 计算宽度
        int destNum = 0; // 每一行几个
        // The loop runs over mNumTextGride, not getChildCount, so createTextGrade must have built
        // a child for every data item.
        for (int i = 0; i < mNumTextGride; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            KLog.e("TAG", childView.getMeasuredWidth() + ", " + childView.getMeasuredHeight());

            // Each child takes its width plus a 10dp gap. With width 1000 and 300px children at a
            // 20px gap, widths 320, 640 and 960 fit, and a fourth child (1280) wraps.
            if (destWidth + childView.getMeasuredWidth() + ScreenUtil.dip2px(mContext, 10) <= widthMeasure) {// 一行
                destWidth += childView.getMeasuredWidth() + ScreenUtil.dip2px(mContext, 10);
                destNum++;
            } else {// 换行
                // Wrap: close the current row with its count and step, then start a new row
                // holding this child.
                RowMsg rowMsg = new RowMsg();
                // A one-item row gets no gap. With averaging, the width left after the children is
                // split over the gaps: (1000 − 900) / 2 = 50px in the example above. destWidth
                // holds a gap per child in the first row, but none for a later row's first child.
                rowMsg.step = destNum - 1 == 0 ? 0 : mIsAutoAverageDistribution ? ((widthMeasure - destWidth + (mRowMsgs.isEmpty() ? destNum : destNum - 1) * ScreenUtil.dip2px(mContext, 10)) / (destNum - 1)) : ScreenUtil.dip2px(mContext, 10);
                rowMsg.numGrade = destNum;

                // The new row's height comes from its first child plus mRowHeight, so children are
                // expected to share one height.
                height += childView.getMeasuredHeight() + mRowHeight;
                // The new row starts with this child's width but no gap; the destNum - 1 term in
                // the step formula accounts for that.
                destWidth = childView.getMeasuredWidth();
                destNum = 1;

                mRowMsgs.add(rowMsg);
            }

            // After the last child, add its height and close the final row with the same formula.
            // A single item gives one row with step 0.
            if (i == mNumTextGride - 1) {
                height += childView.getMeasuredHeight();
                RowMsg rowMsg = new RowMsg();
                rowMsg.numGrade = destNum;
                rowMsg.step = destNum - 1 == 0 ? 0 : mIsAutoAverageDistribution ? ((widthMeasure - destWidth + (mRowMsgs.isEmpty() ? destNum : destNum - 1) * ScreenUtil.dip2px(mContext, 10)) / (destNum - 1)) : ScreenUtil.dip2px(mContext, 10);
                mRowMsgs.add(rowMsg);
            }
        }
        // The width stays as super measured it, and the height is the sum of the rows. With no
        // items the height is 0.
        setMeasuredDimension(widthMeasure, height);
        KLog.e("TAG", "height = " + height);
        KLog.e("TAG", "widthMeasure = " + widthMeasure);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in order, starting from 0,0 in this view's coordinates. destWidth
        // counts the children placed in the current row, and the code moves to the next RowMsg
        // once that count reaches numGrade.
        int height = 0;
        int width = 0;
        int destWidth = 0;
        int index = 0;
        for (int i = 0; i < mNumTextGride; i++, destWidth++) {
            View childView = getChildAt(i);
            RowMsg rowMsg = mRowMsgs.get(index);
            if (rowMsg == null)
                continue;
            if (destWidth >= rowMsg.numGrade) {
                width = 0;
                // The next row's top is the last top plus this child's height and mRowHeight,
                // matching how onMeasure summed the height.
                height += childView.getMeasuredHeight() + mRowHeight;
                index++;
                rowMsg = mRowMsgs.get(index);
                destWidth = 0;
            }

            childView.layout(width, height, width + childView.getMeasuredWidth(), height + childView.getMeasuredHeight());
            // With step 50 and 300px children, the x positions are 0, 350 and 700.
            width += childView.getMeasuredWidth() + rowMsg.step;
        }
    }

    /**
     * 数据初始化
     */
    private void initData(AttributeSet attrs) {
        // Defaults: no items, multi-select, fixed 10dp gaps, text size 10, and a row spacing of
        // 10px.
        mNumTextGride = 0;
        mInfos = new ArrayList<>();
        mMultis = new ArrayList<>();
        mRowMsgs = new ArrayList<>();

        mTextSize = 10;
        mRowHeight = 10;

        mIsSigleSelect = false;
        mIsAutoAverageDistribution = false;
    }

    // 创建TextGride
    private void createTextGrade() {
        // Without a converter no chips can be labelled, so nothing is built.
        if (null == mConvert)
            return;

        // Starting at the current child count means appended data only gets views for the new
        // items. The tag i + 1 is the 1-based index that setSelect and the listeners use.
        for (int i = getChildCount(); i < mNumTextGride; i++) {
            CheckBox textGrideView = new CheckBox(mContext);
            textGrideView.setGravity(Gravity.CENTER);
            // With no check mark drawn, the background and text color selectors show the checked
            // state.
            textGrideView.setButtonDrawable(null);
            textGrideView.setBackgroundResource(R.drawable.sel_textgrade_bg);
            textGrideView.setTag(i + 1);
            textGrideView.setText(mConvert.convert(mInfos.get(i)));
            textGrideView.setTextSize(mTextSize);
            textGrideView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.sel_textgrade_fg));
            textGrideView.setOnClickListener(this);

            addView(textGrideView);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get margin-capable params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onClick(View v) {
        changeSelectState(v);
    }

    // 改变所有View的状态
    private void changeSelectState(View v) {
        // Single mode checks only the clicked view and unchecks the rest. A click on a checked
        // chip toggles it off first and is re-checked here, so a click never clears the selection.
        if (mIsSigleSelect) {// 单选
            Object info = null;
            for (int i = 0; i < mNumTextGride; i++) {
                View childView = getChildAt(i);
                ((CheckBox) childView).setChecked(v.equals(childView));
                if (v.equals(childView))
                    info = mInfos.get(i);
            }

            if (null != clickSigleTextGradeListener)
                clickSigleTextGradeListener.clickSigleTextGrade(v, (Integer) v.getTag(), info);
        } else {// 多选
            // Multi mode: the CheckBox has already toggled itself. The checked tags and items are
            // rebuilt from scratch into mMultis, the same list object the listener gets each time.
            mMultis.clear();
            List<Object> objects = new ArrayList<>();
            for (int i = 0; i < mNumTextGride; i++) {
                View childView = getChildAt(i);
                if (((CheckBox) childView).isChecked()) {
                    mMultis.add((Integer) childView.getTag());
                    objects.add(mInfos.get(i));
                }
            }

            if (null != clickMultiTextGradeListener)
                clickMultiTextGradeListener.checkMultiTextGrade(mMultis, objects);
        }
    }

    /**
     * 外界获取的View选中某个
     *
     * @param tag
     */
    public void setSelect(int tag) {
        // Tags are 1-based, so valid values are 1 to mNumTextGride; anything else is ignored.
        // Going through changeSelectState also fires the listener.
        if (tag <= 0 || tag > mNumTextGride)
            return;
        ((CheckBox) getChildAt(tag - 1)).setChecked(true);
        changeSelectState(getChildAt(tag - 1));
        refreshDrawableState();
    }

    /**
     * 外界清除某个View的选中
     *
     * @param tag
     */
    public void setClearSelect(int tag) {
        if (tag <= 0 || tag > mNumTextGride)
            return;
        ((CheckBox) getChildAt(tag - 1)).setChecked(false);
        changeSelectState(getChildAt(tag - 1));
        refreshDrawableState();
    }

    /**
     * 外界添加数据
     */
    public void addInfos(List<Object> infos, boolean isClear) {
        // This overload never uses averaged gaps.
        addInfos(infos, false, isClear);
    }

    /**
     * @param infos
     * @param isAutoAverageDistribution 是否自动平均分布， true：自动平均分布， false: 手动
     * @param isClear
     */
    public void addInfos(List<Object> infos, boolean isAutoAverageDistribution, boolean isClear) {
        // Clearing runs before the converter check, so with no converter set the view is still
        // emptied.
        if (isClear) {
            removeAllViews();
            mInfos.clear();
        }

        if (null == mConvert)
            return;

        mIsAutoAverageDistribution = isAutoAverageDistribution;
        mInfos.addAll(infos);
        mNumTextGride = mInfos.size();
        // Only items beyond the existing children get new views. requestLayout then measures the
        // rows again.
        createTextGrade();
        requestLayout();
        refreshDrawableState();
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setGradeTextSize(int textSize) {
        mTextSize = textSize;
        // The data is copied because addInfos with isClear empties mInfos before addAll; passing
        // mInfos itself would add nothing. All chips are rebuilt unchecked.
        List<Object> infos = new ArrayList<>();
        infos.addAll(mInfos);
        addInfos(infos, mIsAutoAverageDistribution, true);
    }

    /**
     * 设置单选或者多选
     *
     * @param isSigleSelect
     */
    public void setSelectMode(boolean isSigleSelect) {
        mIsSigleSelect = isSigleSelect;
        List<Object> infos = new ArrayList<>();
        infos.addAll(mInfos);
        addInfos(infos, mIsAutoAverageDistribution, true);
    }

    /**
     * 设置行之间的row高度
     *
     * @param rowHeight
     */
    public void setRowHeight(int rowHeight) {
        mRowHeight = rowHeight;
        List<Object> infos = new ArrayList<>();
        infos.addAll(mInfos);
        addInfos(infos, mIsAutoAverageDistribution, true);
    }

    /**
     * 设置数据转换
     *
     * @param convert converter interface
     */
    public void setConvert(IGradeViewDataConvert convert) {
        mConvert = convert;
    }

    /**
     * 设置单选监听接口
     *
     * @param listener
     */
    public void setClickSigleTextGradeListener(onClickSigleTextGradeListener listener) {
        clickSigleTextGradeListener = listener;
    }

    /**
     * 设置多选监听接口
     *
     * @param listener
     */
    public void setClickMultiTextGradeListener(onClickMultiTextGradeListener listener) {
        clickMultiTextGradeListener = listener;
    }

    /**
     * 单选接口
     *
     * @param <T>
     */
    public interface onClickSigleTextGradeListener<T> {
        /**
         * index is the chip's 1-based tag.
         */
        void clickSigleTextGrade(View view, int index, T info);
    }

    /**
     * 多选接口
     *
     * @param <T>
     */
    public interface onClickMultiTextGradeListener<T> {
        /**
         * keys are the 1-based tags of the checked chips, in child order.
         */
        void checkMultiTextGrade(List<Integer> keys, List<T> info);
    }
}
