/*
 * Shows a list of EvaluatorEntity rows, each with a name, a gender avatar and delete and edit
 * buttons. Every view type inflates the same row layout, which is wrapped in ViewHolder.
 * ViewHolder's bindData, bindImg and bindEvent callbacks fill the row. A tap on delete or edit is
 * passed to mOnItemOptListener together with the entity, the row position and OPT_DEL or OPT_EDIT,
 * so one listener tells the two actions apart by that code.
 */
package com.valretor.adtapp.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.base.BaseCommonAdapter;

import com.valretor.adtapp.R;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;

public class EvaluatorManagementAdapter extends BaseCommonAdapter<EvaluatorEntity> {

    /**
     * These operation codes are passed to the item listener so it can tell a delete tap from an
     * edit tap.
     */
    public static final int OPT_DEL = 1;
    public static final int OPT_EDIT = 2;

    public EvaluatorManagementAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        // Returns the same layout whatever viewType is.
        return R.layout.item_evaluator_management;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder<EvaluatorEntity> {


        @BindView(R.id.ivHeader)
        ImageView ivHeader;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDel)
        TextView tvDel;
        @BindView(R.id.tvEdit)
        TextView tvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields below from itemView, so they are usable once the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, EvaluatorEntity entity) {
            String collectName = entity.getCollectName();
            // The concatenation always yields a non-null String; a null name becomes the text
            // "null".
            tvName.setText(collectName + "");
        }

        @Override
        public void bindImg(int position, EvaluatorEntity entity) {

            Integer collectGender = entity.getCollectGender();
            // Sets the male icon first. A gender that is neither null, SEX_MAN nor SEX_WOMAN
            // matches no branch and keeps this icon.
            ivHeader.setImageResource(R.mipmap.icon_man);
            // The null test comes first, so a null gender is treated like SEX_MAN and the
            // comparison never runs on null.
            if (null == collectGender || collectGender == AdtAppConstant.SEX_MAN) {
                ivHeader.setImageResource(R.mipmap.icon_man);
            } else if (AdtAppConstant.SEX_WOMAN == collectGender) {
                ivHeader.setImageResource(R.mipmap.icon_woman);
            }
        }

        @Override
        public void bindEvent(int position, final EvaluatorEntity entity) {

            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; with none set, taps do nothing.
                    if (null != mOnItemOptListener) {
                        // Reports the entity and position captured when this row was bound, not
                        // values read at tap time.
                        mOnItemOptListener.onOpt(v, entity, OPT_DEL, position);
                    }
                }
            });

            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemOptListener) {
                        mOnItemOptListener.onOpt(v, entity, OPT_EDIT, position);
                    }
                }
            });


        }


    }


}
