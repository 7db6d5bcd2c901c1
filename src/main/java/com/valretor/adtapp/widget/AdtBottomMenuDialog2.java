package com.valretor.adtapp.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenu2Dialog;

import com.valretor.adtapp.R;

/**
 * Bottom menu whose items carry a sign, so the caller tells the chosen item by its sign rather
 * than by its position.
 */
public class AdtBottomMenuDialog2 extends BaseBottomMenu2Dialog<AdtBottomMenuDialog2.MenuEntity>
{
    public AdtBottomMenuDialog2(@NonNull Context context)
    {
        super(context, R.style.currency_dialog);
    }

    @Override
    protected String transformationDefaultMenu(MenuEntity menuEntity)
    {
        return menuEntity.getTitle();
    }

    public static class MenuEntity
    {
        private int sign;
        private String title;

        public MenuEntity(int sign, String title)
        {
            this.sign = sign;
            this.title = title;
        }

        public int getSign()
        {
            return sign;
        }

        public String getTitle()
        {
            return title;
        }
    }
}
