/*
 * Lays out a list of digest/title pairs as a vertical grid with two cells per row, separated by
 * dashed lines. setData clears the old children and hands the list to structureDataDigest. That
 * method walks the list two items at a time, builds each row with createColumn and inserts a
 * horizontal dashed divider between rows. Each cell comes from createDigestView, which stacks a
 * large digest value over a smaller gray title.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;

import java.util.List;

public class DataDigestView extends LinearLayout {

    private Context mContext;

    public DataDigestView(Context context) {
        this(context, null);
    }

    public DataDigestView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataDigestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(VERTICAL);
    }

    /**
     * 设置数据
     */
    public void setData(List<DataDigestData> data) {
        // Children are cleared first so repeated calls replace the grid; a null or empty list
        // leaves it blank.
        removeAllViews();
        if (data == null || data.isEmpty())
            return;
        structureDataDigest(data);
    }

    /**
     * 构建列表
     */
    private void structureDataDigest(List<DataDigestData> data) {
        int num = data.size();
        for (int i = 0; i < num; i += 2) {
            DataDigestData digestData = data.get(i);
            DataDigestData digestData1 = null;
            // With an odd count the last row has no partner, so the second cell gets null. It
            // renders as an empty, equally weighted cell that keeps the first cell at half width.
            if (i + 1 < num) {
                digestData1 = data.get(i + 1);
            }
            View columnView = createColumn(digestData, digestData1);
            if (columnView != null) {
                // A divider follows a row only when another row comes after it, that is, when
                // index i + 2 exists. For num = 5, rows start at 0, 2 and 4; dividers follow rows
                // 0 (3 <= 5) and 2 (5 <= 5) but not 4 (7 > 5).
                addView(columnView);
                //添加横切虚线分隔线
                if (i + 3 <= num) {
                    View divider = new View(mContext);
                    // The height is 2 raw pixels, not dp.
                    divider.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    divider.setBackgroundResource(R.drawable.shape_line_dash);
                    // The dashed drawable is drawn on a software layer; the vertical divider in
                    // createColumn does the same.
                    divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    addView(divider);
                }
            }
        }
    }

    /**
     * 创建一列
     */
    private View createColumn(DataDigestData data1, DataDigestData data2) {
        LinearLayout layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(HORIZONTAL);

        View child1 = createDigestView(data1);
        View child2 = createDigestView(data2);
        layout.addView(child1);
        //竖切虚线分割线
        View vDivider = new View(mContext);
        // The vertical divider is 2 px wide, sits between the two cells and stretches to the row
        // height.
        vDivider.setLayoutParams(new LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT));
        vDivider.setBackgroundResource(R.drawable.layer_list_v_line_dash);
        vDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        layout.addView(vDivider);
        layout.addView(child2);
        return layout;
    }


    /**
     * 创建列表项展示内容
     *
     * @param data 数据
     * @return 展示的view
     */
    private View createDigestView(DataDigestData data) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(VERTICAL);
        if (data != null) {
            TextView digestTV = new TextView(mContext);
            String digest = data.getDigest();
            // TextUtils.isEmpty also covers null, so a missing digest or title shows as blank
            // text.
            if (TextUtils.isEmpty(digest)) {
                digest = "";
            }
            digestTV.setText(digest);
            digestTV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Sizes are in sp: the digest is 20 in black, and the title is 14 in gray with a 10 dp
            // gap above it.
            digestTV.setTextSize(20);
            digestTV.setTextColor(0xFF000000);

            TextView titleTV = new TextView(mContext);
            String title = data.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            titleTV.setText(title);
            LinearLayout.LayoutParams titleLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLP.topMargin = ScreenUtil.dip2px(mContext, 10);
            titleTV.setLayoutParams(titleLP);
            titleTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9b));
            titleTV.setTextSize(14);

            layout.addView(digestTV);
            layout.addView(titleTV);
        }
        // Zero width with weight 1 splits the row equally between both cells whatever the text
        // length. Each cell also gets 20 dp above and below.
        LinearLayout.LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.topMargin = ScreenUtil.dip2px(mContext, 20);
        lp.bottomMargin = ScreenUtil.dip2px(mContext, 20);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }



    /**
     * Plain holder for one cell; this view reads only title and digest, not sign.
     */
    public static class DataDigestData {
        private Integer sign;
        private String title;
        private String digest;

        public DataDigestData(Integer sign, String title, String digest) {
            this.sign = sign;
            this.title = title;
            this.digest = digest;
        }

        public Integer getSign() {
            return sign;
        }

        public void setSign(Integer sign) {
            this.sign = sign;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }
    }

}
