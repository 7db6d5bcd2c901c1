/*
 * Vertical list of user comments built on BaseVerticalSimpleListView. createItemView inflates one
 * item_comment layout per entry. bindData fills in the avatar, a masked user name, the creation
 * time formatted to minutes, the content and a read-only star grade. Missing name, star, star
 * count and content fall back to empty or zero.
 */
package com.valretor.adtapp.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.RatingBarView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.CommonsEntity;

public class CommentListView extends BaseVerticalSimpleListView<CommonsEntity> {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(CommonsEntity itemData, int position) {
        // Inflated without a parent; attaching it is left to the base list view.
        return View.inflate(mContext, R.layout.item_comment, null);
    }

    @Override
    protected void bindData(View itemView, CommonsEntity itemData, int position) {
        super.bindData(itemView, itemData, position);
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);

        TextView nameTV = itemView.findViewById(R.id.tvCommentName);
        TextView timeTV = itemView.findViewById(R.id.tvTime);
        TextView contentTV = itemView.findViewById(R.id.tvContent);
        RatingBarView ratingBarView = itemView.findViewById(R.id.viewStar);

        String avatarUrl = itemData.getUserAvatar();
        String name = itemData.getUserName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        // Mask the user name, keeping only its first and last character
        int len = name.length();
        // For example, a two-character name becomes its first character plus "*". "Alice" becomes
        // "A*e". A single character is shown unchanged, and an empty name stays empty.
        if (len == 2) {
            name = name.substring(0, 1) + "*";
        } else if (len > 2) {
            name = name.substring(0, 1) + "*" + name.substring(len - 1, len);
        }

        // This must be non-null, because it is unboxed when the time text is set below.
        Long timeLong = itemData.getCreatedTimestamp();

        ratingBarView.setEndable(false);
        Integer star = itemData.getStar();
        star = star == null ? 0 : star;

        int full = star / 5;
        int half = star % 5;
        Double cover = itemData.getTotalStarCount();
        cover = cover == null ? 0 : cover;
        // The star count is truncated and clamped to 0..5: 3.7 gives 3, 7.2 gives 5, and -1 gives
        // 0.
        int totalStar = Math.min(5, Math.max(0, cover.intValue()));
        ratingBarView.setGrade(totalStar);

        String content = itemData.getContent();
        content = TextUtils.isEmpty(content) ? "" : content;

        // The avatar string is passed to Fresco as is, without the ApiConstant URL building that
        // PackageView uses.
        simpleDraweeView.setImageURI(avatarUrl);
        nameTV.setText(name);
        timeTV.setText(DateUtil.dataFormat(DateUtil.EN_MINUTES_FORMAT, timeLong.longValue()));
        contentTV.setText(content);
    }
}
