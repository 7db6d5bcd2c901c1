package cn.selrizo.commonlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

/**
 * Desc: 自定义弹窗
 */

public class CustomTipsDialog extends Dialog {

    private LinearLayout cmLlContainer;
    private FrameLayout cmFlCenterContainer;
    private FrameLayout cmFlBottomContainer;

    protected Context mContext;

    private OnCustomTipsListener mListener;

    private boolean mIsDefaultCenterView;
    private boolean mIsDefaultBottomView;


    /**
     * Passed back to every navigation click so one dialog can serve several actions. It is 0 until
     * show(int) sets it.
     */
    private int mFlag; // 操作标识


    public CustomTipsDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    /**
     * The overridable hooks below run inside this constructor, before any subclass field
     * initializers. Overrides must not depend on subclass fields.
     */
    public CustomTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_custom_tips);
        mFlag = 0;
        // Must run right after setContentView. Everything after it uses the container fields it
        // assigns.
        initViews();
        View centerView = customCenterView();
        View bottomView = customBottomNavigation();
        int centerMarginLeft = centerMarginLeft();
        int centerMarginRight = centerMarginRight();
        boolean canceledOnTouchOutside = canceledOnTouchOutside();
        int animationId = customAnimations();

        // The layout is built before registerListener, because the default listeners check
        // mIsDefaultBottomView, which is set here.
        buildCustomTipsDialog(centerView, bottomView, animationId, centerMarginLeft, centerMarginRight, canceledOnTouchOutside);
        registerListener();
        bindData();
    }

    @CallSuper
    protected void initViews() {
        cmLlContainer = findViewById(R.id.cmLlContainer);
        cmFlCenterContainer = findViewById(R.id.cmFlCenterContainer);
        cmFlBottomContainer = findViewById(R.id.cmFlBottomContainer);
    }

    private void buildCustomTipsDialog(View centerView, View customBottomView, int customAnimations, int centerMarginLeft,
                                       int centerMarginRight, boolean canceledOnTouchOutside) {
        // center
        mIsDefaultCenterView = false;
        // A null from customCenterView selects the default TextView. The setDefaultConter* methods
        // rely on that TextView being child 0.
        if (centerView == null) {
            mIsDefaultCenterView = true;
            centerView = createDefaultCenterView();
        }

        cmFlCenterContainer.addView(centerView);


        // bottom View
        mIsDefaultBottomView = false;
        // A null from customBottomNavigation selects the default two-button bar. Click listeners
        // and the navigation setters apply only to this default bar.
        if (customBottomView == null) {
            mIsDefaultBottomView = true;
            customBottomView = createDefaultBottomNavigation();
        }

        cmFlBottomContainer.addView(customBottomView);

        Window window = getWindow();
        // Zero or negative means keep the theme's window animation.
        if (customAnimations > 0) {
            window.setWindowAnimations(customAnimations);
        }


        // The window spans the full screen width. The visible card is then narrowed by the margins
        // set on cmLlContainer below.
        window.getAttributes().width = ScreenUtil.getScreenWidth(mContext);

        cmFlCenterContainer.setPadding(ScreenUtil.dip2px(mContext, 30), 0, ScreenUtil.dip2px(mContext, 30), 0);

        // Assumes cmLlContainer sits directly inside a FrameLayout in the dialog layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cmLlContainer.getLayoutParams();
        layoutParams.leftMargin = centerMarginLeft;
        layoutParams.rightMargin = centerMarginRight;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    /**
     * Default center view, which is textView
     *
     * @return textview
     */
    private View createDefaultCenterView() {
        TextView textView = new TextView(mContext);
        textView.setPadding(0, ScreenUtil.dip2px(mContext, 30), 0, ScreenUtil.dip2px(mContext, 30));

        return textView;
    }


    /**
     * Default bottom navigation, which is Linearlayout, inner 2 textview
     *
     * @return bottom navigation
     */
    private View createDefaultBottomNavigation() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both buttons get weight 1 with wrap width, so the spare width is split evenly between
        // them.
        layoutParams.weight = 1;
        textView.setLayoutParams(layoutParams);
        textView.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_e9));
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        textView.setText("取消");

        TextView textView2 = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.weight = 1;
        textView2.setLayoutParams(layoutParams2);
        textView2.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        textView2.setGravity(Gravity.CENTER);
        textView2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_custom_sure_navigation_bg));
        textView2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        textView2.setText("确定");

        linearLayout.addView(textView);
        linearLayout.addView(textView2);
        return linearLayout;
    }

    /**
     * To do something you wanna in this method, such as :add listener
     **/
    @CallSuper
    protected void registerListener() {
        registerDefaultListener();
    }


    /**
     * Bind data with view who has been customized by yourself
     */
    @CallSuper
    protected void bindData() {

    }

    /**
     * The flag is stored after super.show(), before any click can occur. A plain show() keeps the
     * previous flag.
     */
    public void show(int flag) {
        super.show();
        mFlag = flag;
    }

    private void registerDefaultListener() {
        // This replaces any dismiss listener set before registerListener runs. Dismissal is
        // reported through OnCustomTipsListener.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mListener != null) {
                    mListener.dismiss();
                }
            }
        });

        if (mIsDefaultBottomView) {
            getDefaultBottomLeftNavigation().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The side-specific callback fires first, then the generic one, for every
                        // default button click.
                        mListener.defaultLeftNavigationClicked(view, mFlag);
                        mListener.defaultNavigationClicked(view, mFlag);
                    }
                }
            });

            getDefaultBottomRightNavigation().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.defaultRightNavigationClicked(view, mFlag);
                        mListener.defaultNavigationClicked(view, mFlag);
                    }
                }
            });
        }
    }


    /**
     * set default center text
     *
     * @param text text
     */
    public void setDefaultConterText(String text) {
        // Null becomes an empty string, so the center text is cleared rather than rejected.
        if (text == null) {
            text = "";
        }

        getDefaultCenterText().setText(text);
    }

    /**
     * set default center text color
     *
     * @param colorId color id, getcolor from this method to setTextColor
     */
    public void setDefaultConterTextColor(@ColorRes int colorId) {
        getDefaultCenterText().setTextColor(ContextCompat.getColor(mContext, colorId));
    }


    /**
     * set default center textsize
     *
     * @param size textSize
     */
    public void setDefaultConterTextSize(int size) {
        // Size is in scaled pixels (sp), the unit TextView.setTextSize(float) uses.
        getDefaultCenterText().setTextSize(size);
    }


    /**
     * set default left navigation text
     *
     * @param text leftnavigation text
     */
    public void setDefaultLeftNavigationText(String text) {
        getDefaultBottomLeftNavigation().setText(text);
    }

    /**
     * set default right navigation text
     *
     * @param text rightNavigation text
     */
    public void setDefaultRightNavigationText(String text) {
        getDefaultBottomRightNavigation().setText(text);
    }

    /**
     * set default left navigation text color
     *
     * @param colorId the color id, getcolor from this to setColor
     */
    public void setDefaultLeftNavigationTextColor(@ColorRes int colorId) {
        getDefaultBottomLeftNavigation().setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    /**
     * set default right navigation text color
     *
     * @param colorId the color id, getcolor from this to setColor
     */
    public void setDefaultRightNavigationTextColor(@ColorRes int colorId) {
        getDefaultBottomRightNavigation().setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    /**
     * set default left navigation background
     *
     * @param colorId the related color id
     */
    public void setDefaultLeftNavigationBackground(@ColorRes int colorId) {
        getDefaultBottomLeftNavigation().setBackgroundColor(ContextCompat.getColor(mContext, colorId));
    }


    /**
     * set default right navigation background
     *
     * @param colorId the related color id
     */
    public void setDefaultRightNavigationBackground(@ColorRes int colorId) {
        getDefaultBottomRightNavigation().setBackgroundColor(ContextCompat.getColor(mContext, colorId));
    }

    private TextView getDefaultCenterText() {
        // Valid only for the default center view. A custom view at child 0 need not be a TextView.
        return (TextView) cmFlCenterContainer.getChildAt(0);
    }

    private TextView getDefaultBottomLeftNavigation() {
        // Valid only for the default bottom bar: the left button is child 0 of the LinearLayout.
        return (TextView) ((LinearLayout) cmFlBottomContainer.getChildAt(0)).getChildAt(0);
    }

    private TextView getDefaultBottomRightNavigation() {
        // The right button is child 1 of the same default LinearLayout.
        return (TextView) ((LinearLayout) cmFlBottomContainer.getChildAt(0)).getChildAt(1);
    }


    /**
     * Whether touching outside the dialog dismisses it
     *
     * @return default return false
     */
    protected boolean canceledOnTouchOutside() {
        return false;
    }


    /**
     * Custom popoup dialog animation
     *
     * @return animation id
     */
    protected int customAnimations() {
        return 0;
    }


    /**
     * The center view margin left
     *
     * @return margin left(px)
     */
    protected int centerMarginLeft() {
        return ScreenUtil.dip2px(mContext, 30);
    }


    protected int centerMarginRight() {
        return ScreenUtil.dip2px(mContext, 30);
    }

    /**
     * Custom bottom navigationView.
     * If you don't customize, a default navigation with two textViews is used.
     *
     * @return bottom navigationView.
     */
    protected View customBottomNavigation() {
        return null;
    }

    /**
     * Custom center View; when null is returned, a default textView is used
     *
     * @return centerView
     */
    protected View customCenterView() {
        return null;
    }


    public void setListener(OnCustomTipsListener listener) {
        this.mListener = listener;
    }

    public interface OnCustomTipsListener {

        /**
         * default navigation clicked
         */
        void defaultNavigationClicked(View view, int flag);

        /**
         * default leftNavigation  clicked
         */
        void defaultLeftNavigationClicked(View view, int flag);

        /**
         * default right navigation clicked
         */
        void defaultRightNavigationClicked(View view, int flag);

        /**
         * the popoup dialog has been  dismissed
         */
        void dismiss();
    }

}
