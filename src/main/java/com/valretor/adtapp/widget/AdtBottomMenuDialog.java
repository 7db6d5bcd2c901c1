/*
 * Specialises the library bottom menu dialog for plain String items, adding a header with a title
 * and a back icon that closes the dialog.
 */
package com.valretor.adtapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenuDialog;

import com.valretor.adtapp.R;

public class AdtBottomMenuDialog extends BaseBottomMenuDialog<String>
{
    private TextView tvTitle;
    private ImageView ivBack;

    public AdtBottomMenuDialog(@NonNull Context context)
    {
        this(context, R.style.currency_dialog);
    }

    public AdtBottomMenuDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
    }

    @Override
    protected View customTopView()
    {
        // The header views are looked up here, so tvTitle exists only after the base class has
        // called this method.
        View view = View.inflate(mContext, R.layout.view_custom_dialog_top_view, null);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        return view;
    }

    @Override
    protected String transformationDefaultMenu(String mMenuItem, int position, boolean setAnim)
    {
        // Items are already strings, so each is shown as given.
        return mMenuItem;
    }

    public void setTitle(String title)
    {
        // A null or empty title shows as empty text; setTitle must come after customTopView has
        // run, or tvTitle is still null.
        title = TextUtils.isEmpty(title) ? "" : title;
        tvTitle.setText(title);
    }
}
