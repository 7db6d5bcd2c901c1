/*
 * Lists product comments for a load-more RecyclerView, inflating item_comment for every row and
 * filling it through the nested ViewHolder. The holder splits its work into three parts: bindData
 * for the text and rating, bindImg for the avatar, and bindEvent for the click, which forwards the
 * row's entity to the adapter's item listener. getMaxTime and getMinTime read the timestamps of
 * the first and last loaded rows, and both give 0 when the list is empty. CommentFragment sends
 * getMinTime as the paging cursor.
 */
package com.valretor.adtapp.evaluation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.widget.RatingBarView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.CommonsEntity;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

public class CommentAdapter extends LoadMoreBaseAdapter<CommonsEntity> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int type, View convertView) {
        return new ViewHolder(convertView);
    }

    public Long getMaxTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(0).getCreatedTimestamp();
    }

    public Long getMinTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(getDataSize() - 1).getCreatedTimestamp();
    }

    @Override
    protected int onLayoutInflater(int type) {
        return R.layout.item_comment;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<CommonsEntity>{

        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tvCommentName)
        TextView tvCommentName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.viewStar)
        RatingBarView viewStar;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the generated
            // CommentAdapter$ViewHolder_ViewBinding, so this must run before any bind method
            // touches them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, CommonsEntity entity) {
            String userName = entity.getUserName();
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }

            // Masks the name, keeping the first character and, for three or more characters, the
            // last one: "ab" becomes "a*" and "abcde" becomes "a*e". A one-character or empty name
            // is shown as is.
            int length = userName.length();
            if (length == 2) {
                userName = userName.substring(0, 1) + "*";
            } else if (length > 2) {
                userName = userName.substring(0, 1) + "*" + userName.substring(length - 1, length);
            }

            Long createdTimestamp = entity.getCreatedTimestamp();

            viewStar.setEndable(false);
            Integer star = entity.getStar();
            if (star == null){
                star = 0;
            }
            int fullCount = star / 5; // 选中的颗数
            if (fullCount > 0) {

            }

            int witchStar = star % 5; // 选中但是不是一颗

            Double totalStarCount = entity.getTotalStarCount();
            if (totalStarCount == null){
                totalStarCount = 0D;
            }
            // The grade comes from totalStarCount, not star; intValue truncates and the result is
            // clamped to 0..5. For example, 3.8 gives 3, 7.0 gives 5, -2.0 gives 0, and a missing
            // total counts as 0.
            Integer starNumber = totalStarCount.intValue();
            starNumber = Math.max(0, starNumber);
            starNumber = Math.min(5, starNumber);

            viewStar.setGrade(starNumber);

            String content = entity.getContent();
            if (TextUtils.isEmpty(content)) {
                content = "";
            }

            tvCommentName.setText(userName);
            tvTime.setText(DateUtil.dataFormat(DateUtil.EN_MINUTES_FORMAT, createdTimestamp));
            tvContent.setText(content);

        }

        @Override
        public void bindImg(int position, CommonsEntity entity) {
            String userAvatar = entity.getUserAvatar();
            simpleDraweeView.setImageURI(userAvatar);
        }

        @Override
        public void bindEvent(final int position, final CommonsEntity entity) {
            // The listener captures position and entity from this bind and reads
            // mOnItemOptListener only when clicked, so a listener set after binding still applies;
            // selectPosition is always passed as 0.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity,0, position);
                    }
                }
            });
        }
    }
}
