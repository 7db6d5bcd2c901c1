/*
 * Shows orders awaiting an appointment as rows in a load-more list, with one row layout for every
 * view type. The inner holder binds its views when it is built and then fills a row in three
 * steps. bindData writes the collector's personal data, the rows for the identity type and, for
 * status 11 or 31, the matching reservation. bindImg picks an avatar by gender, and bindEvent
 * sends the two button clicks to the adapter's shared item listener together with an operation
 * code. getMaxTime and getMinTime read the order timestamps of the first and last loaded items.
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
import com.valretor.adtapp.order.response.AppointmentOrderEntity;
import com.valretor.adtapp.order.response.ReservationEntity;
import com.valretor.adtapp.util.OrderStatusUtil;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;

/**
 * @description: 待预约订单 适配器
 */
public class AppointmentOrderAdapter extends LoadMoreBaseAdapter<AppointmentOrderEntity> {

    /**
     * Operation codes passed as the third argument of mOnItemOptListener.onOpt, so that one
     * listener can tell the detail button from the reschedule button.
     */
    public static final int OPT_DETAIL = 1; //订单详情
    public static final int OPT_APPOINTMENT = 2; //改约

    public AppointmentOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type inflates the same layout, and its ids must match the nineteen lookups in the
     * holder's binding.
     */
    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_order_appointment;
    }

    /**
     * Wraps the inflated row in a new holder, which binds its views in its constructor.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View convertView) {
        return new AppointmentOrderViewHolder(convertView);
    }

    /**
     * Returns the timestamp of the item at index 0, or 0 when nothing is loaded. It is the largest
     * timestamp only if the items are kept in descending time order.
     */
    public Long getMaxTime() {
        return getDataSize() <= 0 ? 0 : mDatas.get(0).getOrderTimestamp();
    }

    /**
     * Works like getMaxTime but reads the last loaded item at index getDataSize() - 1. With three
     * items it reads index 2, and with none it returns 0.
     */
    public Long getMinTime() {
        return getDataSize() <= 0 ? 0 : mDatas.get(getDataSize() - 1).getOrderTimestamp();
    }

    class AppointmentOrderViewHolder extends RecyclerView.ViewHolder implements LoadMoreBaseAdapter.IViewHolder<AppointmentOrderEntity> {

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
        @BindView(R.id.viewBacktrackCode)
        DefaultItemView viewBacktrackCode;
        @BindView(R.id.viewAppointmentTime)
        DefaultItemView viewAppointmentTime;
        @BindView(R.id.viewAppointmentPosition)
        DefaultItemView viewAppointmentPosition;
        @BindView(R.id.viewCollectorId)
        DefaultItemView viewCollectorId;
        @BindView(R.id.viewCollectorPhone)
        DefaultItemView viewCollectorPhone;
        @BindView(R.id.tvOrderDetail)
        TextView tvOrderDetail;
        @BindView(R.id.tvUpdateAppointment)
        TextView tvUpdateAppointment;

        public AppointmentOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, AppointmentOrderEntity data) {
            // The raw status sets both the status description and, further down, which
            // reservation, if any, is shown.
            Integer status = data.getStatus();
            tvOrderStatusDesc.setText(OrderStatusUtil.getAppFollowStatusDesc(status));
            String name = data.getCollectName();
            String collectName = TextUtils.isEmpty(name) ? "未知" : name;
            viewName.setDefaultCenterText(collectName);

            // A null gender becomes SEX_NONE. That matches neither SEX_MAN nor SEX_WOMAN, so the
            // row shows 未知.
            Integer sex = data.getCollectGender();
            sex = sex == null ? AdtAppConstant.SEX_NONE : sex;
            String collectSex = sex == AdtAppConstant.SEX_MAN ? "男" : (AdtAppConstant.SEX_WOMAN == sex ? "女" : "未知");
            viewSex.setDefaultCenterText(collectSex);

            // Unlike the other personal fields, an empty birthday shows an empty string rather
            // than 未知.
            String birthday = data.getCollectBirthday();
            String collectBirthday = TextUtils.isEmpty(birthday) ? "" : birthday;
            viewBirthday.setDefaultCenterText(collectBirthday);

            String phone = data.getCollectPhone();
            String collectPhone = TextUtils.isEmpty(phone) ? "未知" : phone;
            viewPhone.setDefaultCenterText(collectPhone);

            // Holders are reused, so before branching on this type all four optional rows are
            // hidden and the identity is reset to 未知. Without that, a row that last showed a
            // student would keep its school and class visible for an organisation or an unknown
            // type.
            Integer type = data.getCollectUserType();
            //type 目标身份 0:学生,1:机构,2:其它
            viewSchool.setVisibility(View.GONE);
            viewCompany.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);
            viewClass.setVisibility(View.GONE);
            viewIdentity.setDefaultCenterText("未知");
            // A null type, or one that matches none of the three constants, leaves every optional
            // row hidden and the identity at 未知.
            if(null != type){
                // A student shows both school and class, each falling back to 未知 on its own when
                // null or empty.
                if(type==AdtAppConstant.TYPE_IDENTITY_STUDENT){
                    viewSchool.setVisibility(View.VISIBLE);
                    viewClass.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("学生");
                    String school = data.getCollectUserSchool();
                    String grade = data.getCollectUserClass();
                    viewSchool.setDefaultCenterText(TextUtils.isEmpty(school) ? "未知" : school);
                    viewClass.setDefaultCenterText(TextUtils.isEmpty(grade) ? "未知" : grade);
                }else if(type == AdtAppConstant.TYPE_IDENTITY_OFFICE){
                    viewCompany.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("单位机构");
                    String orgName = data.getCollectCompany();
                    viewCompany.setDefaultCenterText(TextUtils.isEmpty(orgName) ? "未知" : orgName);
                }else if(type == AdtAppConstant.TYPE_IDENTITY_OTHER){
                    // The occupation is an index into COLLECT_OCCUPATION_NAME, and its name
                    // becomes the text of the other row.
                    Integer occupation = data.getCollectOccupation();
                    // Any index of the array is shown; a value outside it or null leaves viewOther
                    // hidden and the identity at 未知.
                    if(null != occupation && occupation >= 0 && occupation < AdtAppConstant.COLLECT_OCCUPATION_NAME.length){
                        viewOther.setVisibility(View.VISIBLE);
                        viewIdentity.setDefaultCenterText("其他");
                        viewOther.setDefaultCenterText(AdtAppConstant.COLLECT_OCCUPATION_NAME[occupation]);
                    }

                }
            }

            //订单信息
            String orderId = data.getOrderId();
            // The order id and the backtrack code each fall back to 未知 when null or empty.
            String collectOrderId = TextUtils.isEmpty(orderId) ? "未知" : orderId;
            viewOrderId.setDefaultCenterText(collectOrderId);

            String backtrackCode = data.getBacktrackCode();
            String orderBacktrackCode = TextUtils.isEmpty(backtrackCode) ? "未知" : backtrackCode;
            viewBacktrackCode.setDefaultCenterText(orderBacktrackCode);
            // The four reservation rows are blanked first, so a reused holder whose status is
            // neither 11 nor 31 shows no reservation left over from an earlier item.
            viewAppointmentTime.setDefaultCenterText("");
            viewAppointmentPosition.setDefaultCenterText("");
            viewCollectorId.setDefaultCenterText("");
            viewCollectorPhone.setDefaultCenterText("");
            // status 11 shows the collection reservation, status 31 the analysis reservation
            if(status == 11){
                // The reservation is used without a null check, so an item with status 11 must
                // carry a collection reservation.
                ReservationEntity collectReservation = data.getCollectionReservation();
                // An updated time takes precedence over the original one. If updateTime is empty
                // and time is set, time is shown, and if both are empty the row shows 未知.
                String time = collectReservation.getUpdateTime();
                time = TextUtils.isEmpty(time) ? collectReservation.getTime() : time;
                String appointmentTime = TextUtils.isEmpty(time) ? "未知" : time;
                viewAppointmentTime.setDefaultCenterText(appointmentTime);

                // The address follows the same order: the updated address, then the original
                // address, then 未知.
                String addr = collectReservation.getUpdateAddress();
                addr = TextUtils.isEmpty(addr) ? collectReservation.getAddress() : addr;
                addr = TextUtils.isEmpty(addr) ? "未知" : addr;
                viewAppointmentPosition.setDefaultCenterText(addr);

                // The name goes into the collector-id row as it is, with no 未知 fallback, unlike
                // the phone below.
                String admUserId = collectReservation.getName();
                viewCollectorId.setDefaultCenterText(admUserId);

                String ownerTel = collectReservation.getPhone();
                String collectorPhone = TextUtils.isEmpty(ownerTel) ? "未知" : ownerTel;
                viewCollectorPhone.setDefaultCenterText(collectorPhone);
            }else if(status == 31){
                ReservationEntity entity = data.getAnalysisReservation();
                String time = entity.getUpdateTime();
                time = TextUtils.isEmpty(time) ? entity.getTime() : time;
                String appointmentTime = TextUtils.isEmpty(time) ? "未知" : time;
                viewAppointmentTime.setDefaultCenterText(appointmentTime);

                String addr = entity.getUpdateAddress();
                addr = TextUtils.isEmpty(addr) ? entity.getAddress() : addr;
                addr = TextUtils.isEmpty(addr) ? "未知" : addr;
                viewAppointmentPosition.setDefaultCenterText(addr);

                String admUserId = entity.getName();
                viewCollectorId.setDefaultCenterText(admUserId);

                String ownerTel = entity.getPhone();
                String collectorPhone = TextUtils.isEmpty(ownerTel) ? "未知" : ownerTel;
                viewCollectorPhone.setDefaultCenterText(collectorPhone);
            }
        }

        /**
         * Uses the same gender mapping as bindData. SEX_MAN loads icon_man, SEX_WOMAN loads
         * icon_woman, and null or any other value loads the default header.
         */
        @Override
        public void bindImg(int position, AppointmentOrderEntity data) {
            Integer sex = data.getCollectGender();
            sex = sex == null ? AdtAppConstant.SEX_NONE : sex;
            if (sex == AdtAppConstant.SEX_MAN) { //0男1女
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_man);
            } else if (AdtAppConstant.SEX_WOMAN == sex) {
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_woman);
            } else {
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_default_header);
            }
        }

        /**
         * Each call sets new listeners on the two buttons, replacing those left from the previous
         * item in a reused holder. Each listener captures the position and data of this call.
         */
        @Override
        public void bindEvent(final int position, final AppointmentOrderEntity data) {
            //点击工单详情
            tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set on the adapter, a click on either button does nothing.
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, data, OPT_DETAIL, position);
                    }
                }
            });

            //点击改约
            tvUpdateAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, data, OPT_APPOINTMENT, position);
                    }
                }
            });
        }

    }

}
