/*
 * Turns a paged list of OrderEntity rows into cards of one layout for a load-more list. Each row's
 * holder fills its text rows from the entity, picks a gender avatar, and forwards taps on its two
 * buttons to the adapter's item listener with OPT_DETAIL or OPT_SEE_PRESENTATION. getMaxTime and
 * getMinTime read the order timestamps of the first and last items, which callers can send as
 * paging cursors. They return the true newest and oldest only when mDatas is sorted newest first.
 */
package com.valretor.adtapp.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.order.response.OrderEntity;
import com.valretor.adtapp.util.OrderStatusUtil;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

public class MyPresentationAdapter extends LoadMoreBaseAdapter<OrderEntity> {

    /**
     * Operation codes handed to onOpt so one listener can tell which button was tapped; the two
     * values must stay distinct.
     */
    public static final int OPT_DETAIL = 1;
    public static final int OPT_SEE_PRESENTATION = 2;

    public MyPresentationAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type uses the same layout and holder, so viewType is ignored here and in
     * onCreateHolder.
     */
    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_order_presentation;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View itemView) {
        return new PresentationViewHolder(itemView);
    }

    /**
     * Timestamp of the first item, or 0 when the list is empty. For example, items stamped 300,
     * 200, 100 give 300.
     */
    public Long getMaxTime() {

        int dataSize = getDataSize();
        if (dataSize <= 0) {
            return 0L;
        }

        OrderEntity t = mDatas.get(0);
        return t.getOrderTimestamp().longValue();
    }

    /**
     * Timestamp of the last item, or 0 when the list is empty. With 300, 200, 100 it gives 100,
     * which a load-more request can send as its cursor.
     */
    public Long getMinTime() {
        int dataSize = getDataSize();
        if (dataSize <= 0) {
            return 0L;
        }
        OrderEntity t = mDatas.get(dataSize - 1);
        return t.getOrderTimestamp().longValue();
    }

    /**
     * Shows one OrderEntity. The fields must match ids in item_order_presentation, or binding in
     * the constructor fails.
     */
    class PresentationViewHolder extends RecyclerView.ViewHolder implements IViewHolder<OrderEntity> {

        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tvOrderStatusDesc)
        TextView tvOrderStatusDesc;

        @BindView(R.id.viewName)
        DefaultItemView viewName;
        @BindView(R.id.viewSex)
        DefaultItemView viewSex;
        @BindView(R.id.viewBirthday)
        DefaultItemView viewBirthday;
        @BindView(R.id.viewPhone)
        DefaultItemView viewPhone;

        @BindView(R.id.viewIdentity)
        DefaultItemView viewIdentity;
        @BindView(R.id.viewSchool)
        DefaultItemView viewSchool;
        @BindView(R.id.viewClass)
        DefaultItemView viewClass;
        @BindView(R.id.viewCompany)
        DefaultItemView viewCompany;
        @BindView(R.id.viewOther)
        DefaultItemView viewOther;

        @BindView(R.id.viewOrderId)
        DefaultItemView viewOrderId;
        @BindView(R.id.viewAnalysisFinishTime)
        DefaultItemView viewAnalysisFinishTime;

        @BindView(R.id.tvOrderDetail)
        TextView tvOrderDetail;
        @BindView(R.id.tvSeePresentation)
        TextView tvSeePresentation;

        public PresentationViewHolder(View itemView) {
            super(itemView);
            // Must run before any bind method, or the view fields are still null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the text rows from the entity. Most missing or empty values become 未知, and the
         * birthday becomes an empty string. Every row text is set on each bind, so a recycled
         * holder shows nothing left over from an earlier entity.
         */
        @Override
        public void bindData(final int position, final OrderEntity entity) {
            Integer status = entity.getStatus();

            String listOrderStatusDesc = OrderStatusUtil.getListOrderStatusDesc(status);
            tvOrderStatusDesc.setText(listOrderStatusDesc);

            String collectName = entity.getCollectName();
            String name;
            if (TextUtils.isEmpty(collectName)) {
                name = "未知";
            } else {
                name = collectName;
            }
            viewName.setDefaultCenterText(name);

            Integer collectGender = entity.getCollectGender();
            // A null gender is treated as SEX_NONE so unboxing cannot throw, and the row falls
            // through to 未知.
            int sex = collectGender == null ? AdtAppConstant.SEX_NONE : collectGender;

            String sexDesc;
            if (sex == AdtAppConstant.SEX_MAN) {
                sexDesc = "男";
            } else if (AdtAppConstant.SEX_WOMAN == sex) {
                sexDesc = "女";
            } else {
                sexDesc = "未知";
            }
            viewSex.setDefaultCenterText(sexDesc);

            String collectBirthday = entity.getCollectBirthday();
            String birth = TextUtils.isEmpty(collectBirthday) ? "" : collectBirthday;
            viewBirthday.setDefaultCenterText(birth);

            String collectPhone = entity.getCollectPhone();
            String phone = TextUtils.isEmpty(collectPhone) ? "未知" : collectPhone;
            viewPhone.setDefaultCenterText(phone);

            Integer collectUserType = entity.getCollectUserType();



            // The optional rows are hidden and the identity is reset to 未知 on every bind, because
            // a recycled holder may still show the rows of an earlier user type. Only the matching
            // branch below makes its rows visible again.
            viewSchool.setVisibility(View.GONE);
            viewCompany.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);
            viewClass.setVisibility(View.GONE);
            viewIdentity.setDefaultCenterText("未知");
            if (collectUserType != null) {
                // Student shows school and class, office shows company, and other shows the
                // occupation name from COLLECT_OCCUPATION_NAME. Any other type keeps the defaults
                // set just above.
                if (collectUserType == AdtAppConstant.TYPE_IDENTITY_STUDENT) {
                    // school
                    viewSchool.setVisibility(View.VISIBLE);
                    viewClass.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("学生");
                    String collectUserSchool = entity.getCollectUserSchool();
                    String collectUserClass = entity.getCollectUserClass();
                    String school = TextUtils.isEmpty(collectUserSchool) ? "未知" : collectUserSchool;
                    String curClass = TextUtils.isEmpty(collectUserClass) ? "未知" : collectUserClass;

                    viewSchool.setDefaultCenterText(school);
                    viewClass.setDefaultCenterText(curClass);
                } else if (collectUserType == AdtAppConstant.TYPE_IDENTITY_OFFICE) {
                    // company
                    viewCompany.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("单位机构");
                    String collectCompany = entity.getCollectCompany();
                    String c = TextUtils.isEmpty(collectCompany) ? "未知" : collectCompany;
                    viewCompany.setDefaultCenterText(c);
                } else if (collectUserType == AdtAppConstant.TYPE_IDENTITY_OTHER) {
                    Integer collectOccupation = entity.getCollectOccupation();
                    // The other row shows for any index of the table; any other value leaves
                    // identity 未知 and all optional rows hidden.
                    if (collectOccupation != null && collectOccupation >= 0 && collectOccupation < AdtAppConstant.COLLECT_OCCUPATION_NAME.length) {
                        viewOther.setVisibility(View.VISIBLE);
                        viewIdentity.setDefaultCenterText("其他");
                        String otherStr = AdtAppConstant.COLLECT_OCCUPATION_NAME[collectOccupation];
                        viewOther.setDefaultCenterText(otherStr);
                    }
                }
            }

            String orderId = entity.getOrderId();
            String o = TextUtils.isEmpty(orderId) ? "未知" : orderId;
            viewOrderId.setDefaultCenterText(o);

            String finishAnalysisTimestamp = entity.getFinishAnalysisTimestamp();
            viewAnalysisFinishTime.setDefaultCenterText(finishAnalysisTimestamp);

        }

        /**
         * Picks the avatar by gender, using the same null-to-SEX_NONE rule as bindData. Any value
         * other than SEX_MAN or SEX_WOMAN gets the default header icon.
         */
        @Override
        public void bindImg(final int position, final OrderEntity entity) {
            Integer collectGender = entity.getCollectGender();
            int sex = collectGender == null ? AdtAppConstant.SEX_NONE : collectGender;

            if (sex == AdtAppConstant.SEX_MAN) {
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_man);
            } else if (AdtAppConstant.SEX_WOMAN == sex) {
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_woman);
            } else {
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_default_header);
            }

        }

        /**
         * Fresh listeners are set on every bind, so the captured entity and position belong to the
         * row now shown. mOnItemOptListener is read at click time, so it can be set after binding.
         * Taps are dropped while it is null.
         */
        @Override
        public void bindEvent(final int position, final OrderEntity entity) {

            tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_DETAIL, position);
                    }
                }
            });

            tvSeePresentation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_SEE_PRESENTATION, position);
                    }
                }
            });

        }
    }
}
