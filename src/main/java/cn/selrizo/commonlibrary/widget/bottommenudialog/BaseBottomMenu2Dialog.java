package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom menu in two groups: the menu items (group 0) and the cancel button (group 1). Each tap
 * reports its position within its group and its group; the cancel button also dismisses the
 * dialog.
 */
public abstract class BaseBottomMenu2Dialog<T> extends Dialog {

    public static final int GROUP_MENU = 0;
    public static final int GROUP_CANCEL = 1;

    protected Context mContext;

    private TextView cmTvTitle;
    private LinearLayout cmLlMenuContainer;

    private final List<T> mData = new ArrayList<>();

    private OnMenuCallback<T> mMenuCallback;

    public BaseBottomMenu2Dialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public BaseBottomMenu2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_bottom_menu2);
        cmTvTitle = findViewById(R.id.cmTvTitle);
        cmLlMenuContainer = findViewById(R.id.cmLlMenuContainer);
        findViewById(R.id.cmTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuCallback != null) {
                    mMenuCallback.onMenuClicked(v, 0, GROUP_CANCEL, null);
                }
                dismiss();
            }
        });

        Window window = getWindow();
        window.setWindowAnimations(R.style.bottomMenuAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = ScreenUtil.getScreenWidth(mContext);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces the menu items; null empties the menu.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        cmLlMenuContainer.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.default_line_bg));
                cmLlMenuContainer.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dip2px(mContext, .5f)));
            }
            cmLlMenuContainer.addView(createMenuItem(i, mData.get(i)));
        }
    }

    /**
     * Shows the title above the items; null or empty hides it.
     */
    public void setTitle(String title) {
        cmTvTitle.setText(title);
        cmTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMenuCallback(OnMenuCallback<T> callback) {
        mMenuCallback = callback;
    }

    private View createMenuItem(final int position, final T t) {
        TextView item = new TextView(mContext);
        int padding = ScreenUtil.dip2px(mContext, 12);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        item.setText(transformationDefaultMenu(t));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuCallback != null) {
                    mMenuCallback.onMenuClicked(v, position, GROUP_MENU, t);
                }
            }
        });
        return item;
    }

    /**
     * @return the text shown for the menu item
     */
    protected abstract String transformationDefaultMenu(T t);

    public interface OnMenuCallback<T> {
        /**
         * @param position the item's index within its group
         * @param group    GROUP_MENU (0) for the menu items, GROUP_CANCEL (1) for the cancel button
         * @param t        the item's data, null for the cancel button
         */
        void onMenuClicked(View v, int position, int group, T t);
    }
}
