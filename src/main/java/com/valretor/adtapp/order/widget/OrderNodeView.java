/*
 * Renders a list of order stages, with one inflated row per OrderNodeItemEntity, by overriding the
 * createItemView and bindData hooks of the base list class. bindData first hides every optional
 * row. It then re-shows and relabels a subset according to the item's status code. Finally it
 * writes the time, address, name and phone values, using fallbacks and placeholders. The nested
 * entity wraps an OrderNodeEntity together with that status, a background color resource and a
 * title.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.OrderNodeEntity;

public class OrderNodeView extends BaseVerticalSimpleListView<OrderNodeView.OrderNodeItemEntity> {
    public OrderNodeView(Context context) {
        super(context);
    }

    public OrderNodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderNodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(OrderNodeItemEntity data, int position) {
        // Inflated with no parent, so layout_ attributes on the XML root are not applied here.
        return inflate(mContext, R.layout.item_order_node, null);
    }

    @Override
    protected void bindData(View itemView, OrderNodeItemEntity data, int position) {
        // Base binding runs first. Every lookup below assumes the row layout from createItemView,
        // so a different layout there would make these views null.
        super.bindData(itemView, data, position);
        LinearLayout llContainer = itemView.findViewById(R.id.llContainer);
        TextView tvStatusDesc = itemView.findViewById(R.id.tvStatusDesc);
        TextView tvTime = itemView.findViewById(R.id.tvTime);
        DefaultItemView viewTime = itemView.findViewById(R.id.viewTime);
        DefaultItemView viewPosition = itemView.findViewById(R.id.viewPosition);
        DefaultItemView viewProfessionalTeacherId = itemView.findViewById(R.id.viewProfessionalTeacherId);
        DefaultItemView viewProfessionalTeacherPhone = itemView.findViewById(R.id.viewProfessionalTeacherPhone);
        DefaultItemView viewPostscript = itemView.findViewById(R.id.viewPostscript);
        TextView tvPostscript = itemView.findViewById(R.id.tvPostscript);

        int bg = data.getBg();
        // bg is a color resource id resolved here. It must name a real color, because the default
        // 0 left by the empty constructor is not a valid resource and getColor throws.
        llContainer.setBackgroundColor(ContextCompat.getColor(mContext, bg));

        // entity is used without a null check. An item built with the no-arg constructor needs
        // setEntity before it is bound.
        OrderNodeEntity entity = data.getEntity();

        String overTime = entity.getUseTime();
        // A null or empty use time shows the all-zero placeholder instead.
        tvTime.setText(TextUtils.isEmpty(overTime) ? "00:00:00" : overTime);

        tvStatusDesc.setText(data.getTitle());
        // Every optional row is hidden first, so each status branch only turns on what it needs. A
        // status that matches no branch leaves these rows hidden and the time label unchanged.
        viewPosition.setVisibility(View.GONE);
        viewProfessionalTeacherId.setVisibility(View.GONE);
        viewProfessionalTeacherPhone.setVisibility(View.GONE);
        viewPostscript.setVisibility(View.GONE);
        tvPostscript.setVisibility(View.GONE);

        int status = data.getStatus();
        // Statuses 10, 13, 30 and 32 show the time, place and both teacher rows, and 22 shows the
        // time and teacher rows without a place. 33 and 40 show the time plus a text block, filled
        // from the analysis remark for 33 and from the comment content for 40.
        if (status == 10) {
            viewTime.setDefaultLeftText("采集预约时间:");
            viewPosition.setDefaultLeftText("采集预约地点:");
            viewPosition.setVisibility(View.VISIBLE);
            viewProfessionalTeacherId.setVisibility(View.VISIBLE);
            viewProfessionalTeacherPhone.setVisibility(View.VISIBLE);
        } else if (status == 13) {
            viewTime.setDefaultLeftText("采集完成时间:");
            viewPosition.setDefaultLeftText("采集完成地点:");
            viewPosition.setVisibility(View.VISIBLE);
            viewProfessionalTeacherId.setVisibility(View.VISIBLE);
            viewProfessionalTeacherPhone.setVisibility(View.VISIBLE);
        } else if (status == 22) {
            viewTime.setDefaultLeftText("判读完成时间:");
            viewProfessionalTeacherId.setVisibility(View.VISIBLE);
            viewProfessionalTeacherPhone.setVisibility(View.VISIBLE);
        } else if (status == 30) {
            viewTime.setDefaultLeftText("分析预约时间:");
            viewPosition.setDefaultLeftText("分析预约地点:");
            viewPosition.setVisibility(View.VISIBLE);
            viewProfessionalTeacherId.setVisibility(View.VISIBLE);
            viewProfessionalTeacherPhone.setVisibility(View.VISIBLE);
        } else if (status == 32) {
            viewTime.setDefaultLeftText("分析完成时间:");
            viewPosition.setDefaultLeftText("分析完成地点:");
            viewPosition.setVisibility(View.VISIBLE);
            viewProfessionalTeacherId.setVisibility(View.VISIBLE);
            viewProfessionalTeacherPhone.setVisibility(View.VISIBLE);
        } else if (status == 33) {
            viewTime.setDefaultLeftText("提交完成时间:");
            viewPostscript.setDefaultLeftText("附言内容:");
            viewPostscript.setVisibility(View.VISIBLE);
            tvPostscript.setVisibility(View.VISIBLE);
            // A null remark is mapped to an empty string before it reaches the text view.
            String analysisRemark = entity.getAnalysisRemark();
            tvPostscript.setText(TextUtils.isEmpty(analysisRemark) ? "" : analysisRemark);
        } else if (status == 40) {
            viewTime.setDefaultLeftText("提交完成时间:");
            viewPostscript.setDefaultLeftText("评论内容:");
            viewPostscript.setVisibility(View.VISIBLE);
            tvPostscript.setVisibility(View.VISIBLE);
            viewTime.setDefaultLeftText("提交完成时间:");
            String commentContent = entity.getCommentContent();
            tvPostscript.setText(TextUtils.isEmpty(commentContent) ? "" : commentContent);
        }


        // Time prefers the update time and falls back to the original time. For example, if
        // updateTime is null and time is set, time is shown; if both are empty, the zero timestamp
        // placeholder appears.
        String time = entity.getUpdateTime();
        if (TextUtils.isEmpty(time)) {
            time = entity.getTime();
        }
        viewTime.setDefaultCenterText(TextUtils.isEmpty(time) ? "0000-00-00 00:00:00" : time);


        // The place uses the same fallback order: update address, then address, then the unknown
        // placeholder. Values are written even when the row is hidden, so they are ready if the
        // row is shown.
        String address = entity.getUpdateAddress();
        if (TextUtils.isEmpty(address)) {
            address = entity.getAddress();
        }
        viewPosition.setDefaultCenterText(TextUtils.isEmpty(address) ? "未知" : address);

        String name = entity.getName();
        // Unlike phone, the name gets no placeholder, so a null name is passed through unchanged.
        viewProfessionalTeacherId.setDefaultCenterText(name);


        String phone = entity.getPhone();
        viewProfessionalTeacherPhone.setDefaultCenterText(TextUtils.isEmpty(phone) ? "未知" : phone);
    }

    /**
     * Item model: status selects which rows bindData shows, and bg colors the whole row container.
     * title becomes the status description text, and entity supplies the times, place, teacher
     * details and remark text.
     */
    public static class OrderNodeItemEntity {
        private int status;
        /**
         * Must be a color resource id rather than a color value, because bindData resolves it with
         * ContextCompat.getColor.
         */
        @ColorRes
        private int bg;
        private OrderNodeEntity entity;
        private String title;

        public OrderNodeItemEntity() {
        }

        public OrderNodeItemEntity(int status, @ColorRes int bg, String title, OrderNodeEntity entity) {
            this.status = status;
            this.bg = bg;
            this.title = title;
            this.entity = entity;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public OrderNodeEntity getEntity() {
            return entity;
        }

        public void setEntity(OrderNodeEntity entity) {
            this.entity = entity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
