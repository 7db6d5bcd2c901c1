/*
 * Draws a fixed-height horizontal tab strip with one equal-width TextView per MenuEntity and
 * tracks which one is selected. setData rebuilds the children and stores each entity as its view's
 * tag. A tap calls selectedMenu with that entity's sign, which restyles every child and notifies
 * the listener for the match. selectedMenu can also be called directly to preselect a tab, and it
 * notifies the listener the same way.
 */
package com.valretor.adtapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;

import java.util.List;

public class BottomMenuView extends LinearLayout
{
    private Context mContext;

    public BottomMenuView(Context context)
    {
        this(context, null);
    }

    public BottomMenuView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_f9));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always 45dp in pixels, whatever the parent asks for.
        setMeasuredDimension(widthMeasureSpec, ScreenUtil.dip2px(mContext, 45f));
    }

    public void setData(List<MenuEntity> data)
    {
        // Old items are removed first, so repeated calls replace rather than append; a null list
        // leaves the strip empty.
        removeAllViews();
        structureMenu(data);
    }

    private void structureMenu(List<MenuEntity> data)
    {
        if (data == null)
        {
            return;
        }

        for (MenuEntity menuEntity : data)
        {
            View itemMenu = createItemMenu(menuEntity);
            if (itemMenu == null)
            {
                continue;
            }

            addView(itemMenu);
            // selectedMenu reads this tag back, so every child must be added here; a child without
            // a tag would make it throw.
            itemMenu.setTag(menuEntity);
            registerListener(itemMenu, menuEntity);
            bindMenuData(itemMenu, menuEntity);
        }

        requestLayout();
    }

    private void bindMenuData(View itemMenu, final MenuEntity menuEntity)
    {
    }

    public void selectedMenu(int sign)
    {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            // Matching is by sign only: if two entities share a sign, both turn bold and the
            // listener fires once for each.
            MenuEntity tag = (MenuEntity) child.getTag();
            changedMenuShow(child, tag.sign == sign, tag);
        }
    }

    private void changedMenuShow(View menu, boolean select, MenuEntity menuEntity)
    {
        TextView tvMenu = (TextView) menu;

        // Selected items get 16sp bold in R.color.back; the rest return to the 13sp normal look
        // set in createItemMenu.
        tvMenu.setTextSize(select ? 16 : 13);
        tvMenu.setTextColor(ContextCompat.getColor(mContext, select ? R.color.back : R.color.gray_7a));
        tvMenu.setTypeface(Typeface.defaultFromStyle(select ? Typeface.BOLD : Typeface.NORMAL));

        // The listener hears only about the selected item, even when that item was already
        // selected.
        if (select)
        {
            if (mListener != null)
            {
                mListener.onClicked(menu, menuEntity);
            }
        }
    }

    private View createItemMenu(MenuEntity menuEntity)
    {
        // Items are TextViews because changedMenuShow casts each child to TextView.
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setText(menuEntity.title);
        view.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7a));
        view.setTextSize(13);

        // Zero width with weight 1 splits the strip evenly: with four items each takes a quarter
        // of the width.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        return view;
    }

    private void registerListener(View view, final MenuEntity entity)
    {
        view.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedMenu(entity.sign);
            }
        });
    }

    /**
     * May stay null; changedMenuShow checks before calling it.
     */
    private OnMenuListener mListener;

    public void setListener(OnMenuListener listener)
    {
        this.mListener = listener;
    }

    public interface OnMenuListener
    {
        void onClicked(View view, MenuEntity menuEntity);
    }

    /**
     * Identifies a tab by its sign; the outer class reads the private fields directly, which Java
     * allows for a nested class.
     */
    public static class MenuEntity
    {
        private int sign;
        private String title;

        public MenuEntity()
        {
        }

        public MenuEntity(int sign, String title)
        {
            this.sign = sign;
            this.title = title;
        }

        public int getSign()
        {
            return sign;
        }

        public void setSign(int sign)
        {
            this.sign = sign;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }
}
