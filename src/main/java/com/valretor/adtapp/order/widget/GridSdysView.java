/*
 * Displays a list of SdysEntity2 rows in a vertical container. Each row uses one of two item
 * layouts, chosen by whether the finger text contains R or L. setData sorts the entries so R
 * entries come first, then inflates and binds each one. It inserts a blank spacer wherever
 * isRLInterval reports a change between the R group and the rest.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.SdysEntity2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GridSdysView extends FrameLayout {

    private Context mContext;

    private LinearLayout llContainer;

    public GridSdysView(@NonNull Context context) {
        this(context, null);
    }

    public GridSdysView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridSdysView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View view = View.inflate(mContext, R.layout.view_grid_sdys, this);
        llContainer = view.findViewById(R.id.llContainer);
    }

    public void setData(List<SdysEntity2> sdysEntity2s) {
        // Old rows are cleared first; a null or empty list leaves the container empty.
        llContainer.removeAllViews();
        if (sdysEntity2s == null || sdysEntity2s.isEmpty()) {
            return;
        }
        // R 类型排在前面
        Collections.sort(sdysEntity2s, new Comparator<SdysEntity2>() {
            @Override
            public int compare(SdysEntity2 o1, SdysEntity2 o2) {

                // Collections.sort is stable, so entries keep their relative order within the R
                // group and within the rest. The caller's list is reordered in place. An entry
                // whose finger has both R and L counts as R.
                return Integer.compare(isRType(o1) ? 0 : 1, isRType(o2) ? 0 : 1);
            }
        });
        int size = sdysEntity2s.size();
        for (int i = 0; i < size; i++) {
            SdysEntity2 sdysEntity2 = sdysEntity2s.get(i);
            View view = createItemView(sdysEntity2);
            // An entry whose finger has neither R nor L gets no view, and no spacer check is made
            // after it.
            if (view != null) {
                bindData(view, sdysEntity2);
                llContainer.addView(view);
                if (i < size - 1) {
                    SdysEntity2 sdysEntity2Next = sdysEntity2s.get(i + 1);
                    if (isRLInterval(sdysEntity2, sdysEntity2Next)) {
                        llContainer.addView(createInterval());
                    }
                }

            }
        }
    }

    /**
     * Returns true when the current entry is L-only and the next has R, or when the current is not
     * L-only and the next lacks R. After sorting R1, R2, L1, L2, only the step from R2 to L1
     * qualifies. R then R gives false and true, so false. R then L gives false and false, so true.
     * L then L gives true and false, so false.
     */
    private boolean isRLInterval(SdysEntity2 sdysEntity21, SdysEntity2 sdysEntity22) {
        boolean isLType1 = isLType(sdysEntity21) && !isRType(sdysEntity21);
        boolean isRType2 = isRType(sdysEntity22);
        return (isLType1 && isRType2) || (!isLType1 && !isRType2);
    }

    private boolean isRType(SdysEntity2 sdysEntity2) {
        // This is a plain substring test on the finger text, so getFinger must not return null.
        return sdysEntity2.getFinger().contains("R");
    }

    private boolean isLType(SdysEntity2 sdysEntity2) {
        return sdysEntity2.getFinger().contains("L");
    }

    private View createInterval() {
        // An empty ImageView with 40 dp margins above and below serves only as vertical spacing.
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtil.dip2px(mContext, 40);
        layoutParams.bottomMargin = ScreenUtil.dip2px(mContext, 40);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private View createItemView(SdysEntity2 sdysEntity2) {
        if (isRType(sdysEntity2)) {
            return View.inflate(mContext, R.layout.item_sdys_style_1, null);
        } else if (isLType(sdysEntity2)) {
            return View.inflate(mContext, R.layout.item_sdys_style_2, null);
        }
        return null;
    }

    private void bindData(View view, SdysEntity2 sdysEntity2) {
        // Both item layouts must contain all seven ids, since each text is set without a null
        // check.
        TextView tvFinger = view.findViewById(R.id.tvFinger);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvRcval = view.findViewById(R.id.tvRcval);
        TextView tvRcname = view.findViewById(R.id.tvRcname);
        TextView tvScore = view.findViewById(R.id.tvScore);
        TextView tvOrder = view.findViewById(R.id.tvOrder);
        tvFinger.setText("" + sdysEntity2.getFinger());
        tvTitle.setText("" + sdysEntity2.getTitle());
        tvName.setText("" + sdysEntity2.getName());
        tvRcval.setText("" + sdysEntity2.getRcval());
        tvRcname.setText("" + sdysEntity2.getRcname());
        tvScore.setText("" + sdysEntity2.getScore());
        tvOrder.setText("" + sdysEntity2.getOrder());

    }
}
