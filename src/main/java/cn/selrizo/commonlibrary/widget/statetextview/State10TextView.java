/*
 * A text view with ten custom drawable states, so a state-list drawable or color can pick its look
 * from them. Each showStateN call clears every flag, sets one, and asks for the drawable state to
 * be rebuilt. onCreateDrawableState then adds the attribute of each set flag to the platform's
 * state array. clearState turns every flag off, so none of the custom states apply.
 */
package cn.selrizo.commonlibrary.widget.statetextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.selrizo.commonlibrary.R;

public class State10TextView extends AppCompatTextView {

    /**
     * mergeDrawableStates takes an array, so each state is a one-element array holding one custom
     * attribute id from the library's R.attr.
     */
    private static final int[] STATE1 = new int[]{R.attr.state1};
    private static final int[] STATE2 = new int[]{R.attr.state2};
    private static final int[] STATE3 = new int[]{R.attr.state3};
    private static final int[] STATE4 = new int[]{R.attr.state4};
    private static final int[] STATE5 = new int[]{R.attr.state5};
    private static final int[] STATE6 = new int[]{R.attr.state6};
    private static final int[] STATE7 = new int[]{R.attr.state7};
    private static final int[] STATE8 = new int[]{R.attr.state8};
    private static final int[] STATE9 = new int[]{R.attr.state9};
    private static final int[] STATE10 = new int[]{R.attr.state10};

    /**
     * Flags read by onCreateDrawableState. The show methods leave at most one of them true.
     */
    private boolean mState1;
    private boolean mState2;
    private boolean mState3;
    private boolean mState4;
    private boolean mState5;
    private boolean mState6;
    private boolean mState7;
    private boolean mState8;
    private boolean mState9;
    private boolean mState10;

    public State10TextView(Context context) {
        this(context, null);
    }

    public State10TextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public State10TextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示第一状态
     */
    public void showState1() {
        // Clearing first leaves only the new flag set. clearState already refreshes once with no
        // flag set, and the call below refreshes again with the new flag.
        clearState();
        mState1 = true;
        refreshDrawableState();

    }

    /**
     * 显示第二状态
     */
    public void showState2() {
        clearState();
        mState2 = true;
        refreshDrawableState();
    }

    /**
     * 显示第三状态
     */
    public void showState3() {
        clearState();
        mState3 = true;
        refreshDrawableState();
    }

    /**
     * 显示第四状态
     */
    public void showState4() {
        clearState();
        mState4 = true;
        refreshDrawableState();
    }

    /**
     * 显示第五状态
     */
    public void showState5() {
        clearState();
        mState5 = true;
        refreshDrawableState();
    }

    /**
     * 显示第六状态
     */
    public void showState6() {
        clearState();
        mState6 = true;
        refreshDrawableState();
    }

    /**
     * 显示第七状态
     */
    public void showState7() {
        clearState();
        mState7 = true;
        refreshDrawableState();
    }

    /**
     * 显示第八状态
     */
    public void showState8() {
        clearState();
        mState8 = true;
        refreshDrawableState();
    }

    /**
     * 显示第九状态
     */
    public void showState9() {
        clearState();
        mState9 = true;
        refreshDrawableState();
    }

    /**
     * 显示第十状态
     */
    public void showState10() {
        clearState();
        mState10 = true;
        refreshDrawableState();
    }

    /**
     * 清除所有标志为，不显示任何状态
     */
    public void clearState() {
        mState1 = false;
        mState2 = false;
        mState3 = false;
        mState4 = false;
        mState5 = false;
        mState6 = false;
        mState7 = false;
        mState8 = false;
        mState9 = false;
        mState10 = false;
        // Refresh so drawables and colors are chosen again without any custom state.
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Ten extra slots are reserved, one per custom state. mergeDrawableStates writes into the
        // array returned here and throws if it runs out of room.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 10);

        // Each flag that is set appends its attribute. The show methods set only one, so at most
        // one custom state is added.
        if (mState1) {
            mergeDrawableStates(drawableState, STATE1);
        }

        if (mState2) {
            mergeDrawableStates(drawableState, STATE2);
        }

        if (mState3) {
            mergeDrawableStates(drawableState, STATE3);
        }

        if (mState4) {
            mergeDrawableStates(drawableState, STATE4);
        }

        if (mState5) {
            mergeDrawableStates(drawableState, STATE5);
        }

        if (mState6) {
            mergeDrawableStates(drawableState, STATE6);
        }

        if (mState7) {
            mergeDrawableStates(drawableState, STATE7);
        }

        if (mState8) {
            mergeDrawableStates(drawableState, STATE8);
        }

        if (mState9) {
            mergeDrawableStates(drawableState, STATE9);
        }

        if (mState10) {
            mergeDrawableStates(drawableState, STATE10);
        }

        return drawableState;
    }
}
