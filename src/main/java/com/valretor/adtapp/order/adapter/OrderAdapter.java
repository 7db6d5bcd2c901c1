/*
 * Shows a paged list of OrderEntity rows and reports button taps back to one listener. For every
 * view type, the adapter inflates item_order_normal and wraps it in a NormalOrderViewHolder. The
 * two other holders describe analysis and appointment rows through the same IViewHolder contract:
 * bindData sets text and visibility, bindImg sets the left image and bindEvent sets click
 * handlers. Each handler passes the tapped view, the row's entity, one of the OPT_ codes and the
 * position to the adapter's mOnItemOptListener. getMaxTime and getMinTime read timestamps from the
 * two ends of the loaded list.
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

/**
 * Items live in mDatas, which this class reads by index; getDataSize guards both reads.
 */
public class OrderAdapter extends LoadMoreBaseAdapter<OrderEntity> {
    private static final int TYPE_ITEM_NORMAL = 0;
    private static final int TYPE_ITEM_APPOINTMENT = 1;
    private static final int TYPE_ITEM_PRESENTATION = 2;

    /**
     * Operation codes passed to onOpt so a single listener can tell which button of a row was
     * tapped. The values must stay distinct.
     */
    public static final int OPT_COMMENT = 1;// 评论
    public static final int OPT_DETAIL = 2;//  详情
    public static final int OPT_SEE_INVOICE = 3;// 查看发票
    public static final int OPT_APPOINTMENT = 4;// 预约
    public static final int OPT_SEE_PRESENTATION = 5;// 查看报告
    public static final int OPT_PAY = 6;//  支付订单

    public OrderAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the same layout whatever viewType is, so every row is inflated from
     * item_order_normal.
     */
    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_order_normal;
    }

    /**
     * The view-type argument i is ignored. Each holder created is a NormalOrderViewHolder over the
     * view inflated above, and its constructor binds the fields.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int i, View view) {
        return new NormalOrderViewHolder(view);
    }

    /**
     * Timestamp of the first loaded order, or 0 when the list is empty. With orders at indices 0
     * to 2, this reads index 0.
     */
    public Long getMaxTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(0).getOrderTimestamp();
    }

    /**
     * Timestamp of the last loaded order, at index getDataSize() - 1, or 0 when the list is empty.
     * It is the smallest only if the list is kept newest first, which nothing here enforces.
     */
    public Long getMinTime() {
        return getDataSize() <= 0 ? 0L : mDatas.get(getDataSize() - 1).getOrderTimestamp();
    }

    /**
     * Normal order row: status, collector and product names, package size, order id, backtrack
     * code, people count, amount paid, and four action buttons whose visibility depends on status.
     */
    class NormalOrderViewHolder extends RecyclerView.ViewHolder implements LoadMoreBaseAdapter.IViewHolder<OrderEntity> {

        /**
         * These fields must not be private, because the ButterKnife binding class in this package
         * assigns them directly.
         */
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tvOrderStatusDesc)
        TextView tvOrderStatusDesc;
        @BindView(R.id.viewCollectName)
        DefaultItemView viewCollectName;
        @BindView(R.id.viewProductName)
        DefaultItemView viewProductName;
        @BindView(R.id.viewProductDesc)
        DefaultItemView viewProductDesc;
        @BindView(R.id.viewOrderId)
        DefaultItemView viewOrderId;
        @BindView(R.id.viewBacktrackCode)
        DefaultItemView viewBacktrackCode;
        @BindView(R.id.tvPersonNum)
        TextView tvPersonNum;
        @BindView(R.id.tvActualPayment)
        TextView tvActualPayment;
        @BindView(R.id.tvToComment)
        TextView tvToComment;
        @BindView(R.id.tvSeeInvoice)
        TextView tvSeeInvoice;
        @BindView(R.id.tvOrderDetail)
        TextView tvOrderDetail;
        @BindView(R.id.tvPay)
        TextView tvPay;

        public NormalOrderViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through OrderAdapter$NormalOrderViewHolder_ViewBinding.
            // It must run before bindData, which dereferences these fields.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, OrderEntity entity) {
            Integer status = entity.getStatus();
            // A null status shows 未知 without calling OrderStatusUtil, and later leaves the buttons
            // in their default state.
            String orderStatusDesc = status == null ? "未知" : OrderStatusUtil.getListOrderStatusDesc(status);
            tvOrderStatusDesc.setText(orderStatusDesc);

            String collectName = entity.getCollectName();
            // Here and below, a null or empty text field falls back to 未知 so the row never shows a
            // blank value.
            collectName = TextUtils.isEmpty(collectName) ? "未知" : collectName;
            viewCollectName.setDefaultLeftText(collectName);

            String productName = entity.getProductName();
            productName = TextUtils.isEmpty(productName) ? "未知" : productName;
            viewProductName.setDefaultLeftText(productName);

            Integer orderPeopleNum = entity.getOrderPeopleNum();
            // A null count becomes 0, giving 0人套餐 here and 0 in tvPersonNum; a count of 3 gives
            // 3人套餐 and 3.
            orderPeopleNum = orderPeopleNum == null ? 0 : orderPeopleNum;
            viewProductDesc.setDefaultLeftText(orderPeopleNum + "人套餐");

            String orderId = entity.getOrderId();
            orderId = TextUtils.isEmpty(orderId) ? "未知" : orderId;
            viewOrderId.setDefaultCenterText(orderId);

            String backtrackCode = entity.getBacktrackCode();
            backtrackCode = TextUtils.isEmpty(backtrackCode) ? "未知" : backtrackCode;
            viewBacktrackCode.setDefaultCenterText(backtrackCode);

            // Concatenating with an empty string produces a CharSequence. Passing the bare number
            // would pick the setText(int) overload, which treats the number as a string resource
            // id.
            tvPersonNum.setText(orderPeopleNum + "");

            // The price is turned into text by concatenation, so a pay price of 12.5 is shown as
            // ￥12.5.
            String totalPrice = entity.getPayPrice() + "";
            totalPrice = TextUtils.isEmpty(totalPrice) ? "0" : totalPrice;
            tvActualPayment.setText("￥" + totalPrice);


            // Defaults are reset on every bind because holders are recycled and would otherwise
            // keep buttons shown for an earlier order. INVISIBLE keeps a button's space, while
            // GONE removes it.
            tvToComment.setVisibility(View.INVISIBLE);
            tvSeeInvoice.setVisibility(View.INVISIBLE);
            tvOrderDetail.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);

            // Status 33 reveals the comment button; every other status keeps it invisible.
            if (status != null && 33 == status) {
                tvToComment.setVisibility(View.VISIBLE);
            }
            // Status 1 or 2 swaps the detail button for the pay button. Detail turns INVISIBLE, so
            // its slot is kept, while pay becomes VISIBLE.
            if (status != null && (1 == status || 2 == status)) {
                tvOrderDetail.setVisibility(View.INVISIBLE);
                tvPay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void bindImg(int position, OrderEntity data) {
            Integer collectGender = data.getCollectGender();
            // A null gender is treated as SEX_NONE, so the comparisons below never see null and
            // fall through to the default header icon.
            collectGender = collectGender == null ? AdtAppConstant.SEX_NONE : collectGender;
            if (collectGender == AdtAppConstant.SEX_MAN) {
                // 男
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_man);
            } else if (AdtAppConstant.SEX_WOMAN == collectGender) {
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_woman);
            } else {
                FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_default_header);
            }
        }

        /**
         * Click handlers are replaced on each bind and capture this bind's entity and position, so
         * a recycled row reports the order it currently shows.
         */
        @Override
        public void bindEvent(int position, OrderEntity entity) {
            // 查看发票
            tvSeeInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, not when the row is bound. A
                    // listener set after binding still receives taps, and a null listener makes
                    // the tap do nothing; every button below follows the same pattern.
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_SEE_INVOICE, position);
                    }
                }
            });

            // 去评论
            tvToComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_COMMENT, position);
                    }
                }
            });

            // 查看详情
            tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_DETAIL, position);
                    }
                }
            });

            // tvPay reports OPT_PAY. It can only be tapped when bindData has made it visible for
            // status 1 or 2.
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_PAY, position);
                    }
                }
            });
        }
    }


    /**
     * Analysis row: personal and identity details of the collected person, order id, analysis
     * finish time, and buttons for detail and report.
     */
    class AnalysisViewHolder extends RecyclerView.ViewHolder implements LoadMoreBaseAdapter.IViewHolder<OrderEntity> {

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

        public AnalysisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, OrderEntity entity) {
            Integer status = entity.getStatus();
            String orderStatusDesc = OrderStatusUtil.getListOrderStatusDesc(status);
            tvOrderStatusDesc.setText(orderStatusDesc);

            String collectName = entity.getCollectName();
            collectName = TextUtils.isEmpty(collectName) ? "未知" : collectName;
            viewName.setDefaultCenterText(collectName);

            Integer collectGender = entity.getCollectGender();
            collectGender = collectGender == null ? AdtAppConstant.SEX_NONE : collectGender;
            // Gender codes map to 男 or 女. Null, which has become SEX_NONE, and any other code show
            // 未知.
            String sex = collectGender == AdtAppConstant.SEX_MAN ? "男" : (AdtAppConstant.SEX_WOMAN == collectGender ? "女" : "未知");
            viewSex.setDefaultCenterText(sex);

            String collectBirthday = entity.getCollectBirthday();
            // An empty birthday shows as blank rather than as 未知.
            collectBirthday = TextUtils.isEmpty(collectBirthday) ? "" : collectBirthday;
            viewBirthday.setDefaultCenterText(collectBirthday);

            String collectPhone = entity.getCollectPhone();
            collectPhone = TextUtils.isEmpty(collectPhone) ? "未知" : collectPhone;
            viewPhone.setDefaultCenterText(collectPhone);

            Integer collectUserType = entity.getCollectUserType();
            // All identity-specific rows are hidden and the identity text is reset before
            // branching, because a recycled holder may still show a previous order's school, class
            // or company. Only the matching branch below shows its rows again.
            viewSchool.setVisibility(View.GONE);
            viewCompany.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);
            viewClass.setVisibility(View.GONE);
            viewIdentity.setDefaultCenterText("未知");
            // A null or unrecognised user type leaves the identity as 未知 with no extra rows.
            if (null != collectUserType) {
                if (collectUserType == AdtAppConstant.TYPE_IDENTITY_STUDENT) {
                    // 学生
                    viewSchool.setVisibility(View.VISIBLE);
                    viewClass.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("学生");
                    String school = entity.getCollectUserSchool();
                    String collectUserClass = entity.getCollectUserClass();
                    viewSchool.setDefaultCenterText(TextUtils.isEmpty(school) ? "未知" : school);
                    viewClass.setDefaultCenterText(TextUtils.isEmpty(collectUserClass) ? "未知" : collectUserClass);
                } else if (collectUserType == AdtAppConstant.TYPE_IDENTITY_OFFICE) {
                    // 单位
                    viewCompany.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("单位机构");
                    String collectCompany = entity.getCollectCompany();
                    viewCompany.setDefaultCenterText(TextUtils.isEmpty(collectCompany) ? "未知" : collectCompany);
                } else if (collectUserType == AdtAppConstant.TYPE_IDENTITY_OTHER) {
                    // 其它
                    Integer collectOccupation = entity.getCollectOccupation();
                    // The occupation index must be greater than 0 and less than the array length
                    // minus one; with six names, indices 1 to 4 pass. Otherwise the identity stays
                    // 未知 and viewOther stays hidden, even for the other user type.
                    if (null != collectOccupation && 0 < collectOccupation && collectOccupation < AdtAppConstant.COLLECT_OCCUPATION_NAME.length - 1) {
                        viewOther.setVisibility(View.VISIBLE);
                        viewIdentity.setDefaultCenterText("其他");
                        viewOther.setDefaultCenterText(AdtAppConstant.COLLECT_OCCUPATION_NAME[collectOccupation]);
                    }
                }
            }

            String orderId = entity.getOrderId();
            orderId = TextUtils.isEmpty(orderId) ? "未知" : orderId;
            viewOrderId.setDefaultCenterText(orderId);

            // Shown as returned, with no placeholder when empty.
            String finishTime = entity.getFinishAnalysisTimestamp();
            viewAnalysisFinishTime.setDefaultCenterText(finishTime);
        }

        @Override
        public void bindImg(int position, OrderEntity entity) {

        }

        /**
         * Only the detail and report buttons get handlers; each reports the entity and position
         * captured in this bind.
         */
        @Override
        public void bindEvent(int position, OrderEntity entity) {
            // 查看详情
            tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_DETAIL, position);
                    }
                }
            });
            // 查看分析报告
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

    /**
     * Appointment row: the same personal and identity details as an analysis row, plus order id
     * and backtrack code, a fixed left icon, and detail and update-appointment buttons.
     */
    class AppointmentOrderViewHolder extends RecyclerView.ViewHolder implements LoadMoreBaseAdapter.IViewHolder<OrderEntity> {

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
        public void bindData(int position, OrderEntity entity) {
            Integer status = entity.getStatus();
            String orderStatusDesc = OrderStatusUtil.getListOrderStatusDesc(status);
            tvOrderStatusDesc.setText(orderStatusDesc);

            String collectName = entity.getCollectName();
            collectName = TextUtils.isEmpty(collectName) ? "未知" : collectName;
            viewName.setDefaultCenterText(collectName);

            Integer collectGender = entity.getCollectGender();
            collectGender = collectGender == null ? AdtAppConstant.SEX_NONE : collectGender;
            String sex = collectGender == AdtAppConstant.SEX_MAN ? "男" : (AdtAppConstant.SEX_WOMAN == collectGender ? "女" : "未知");
            viewSex.setDefaultCenterText(sex);

            String collectBirthday = entity.getCollectBirthday();
            collectBirthday = TextUtils.isEmpty(collectBirthday) ? "" : collectBirthday;
            viewBirthday.setDefaultCenterText(collectBirthday);

            String collectPhone = entity.getCollectPhone();
            collectPhone = TextUtils.isEmpty(collectPhone) ? "未知" : collectPhone;
            viewPhone.setDefaultCenterText(collectPhone);

            Integer collectUserType = entity.getCollectUserType();
            // Same reset-then-branch pattern as the analysis row, needed for the same recycling
            // reason.
            viewSchool.setVisibility(View.GONE);
            viewCompany.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);
            viewClass.setVisibility(View.GONE);
            viewIdentity.setDefaultCenterText("未知");
            if (null != collectUserType) {
                if (collectUserType == AdtAppConstant.TYPE_IDENTITY_STUDENT) {
                    // 学生
                    viewSchool.setVisibility(View.VISIBLE);
                    viewClass.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("学生");
                    String school = entity.getCollectUserSchool();
                    String collectUserClass = entity.getCollectUserClass();
                    viewSchool.setDefaultCenterText(TextUtils.isEmpty(school) ? "未知" : school);
                    viewClass.setDefaultCenterText(TextUtils.isEmpty(collectUserClass) ? "未知" : collectUserClass);
                } else if (collectUserType == AdtAppConstant.TYPE_IDENTITY_OFFICE) {
                    // 单位
                    viewCompany.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("单位机构");
                    String collectCompany = entity.getCollectCompany();
                    viewCompany.setDefaultCenterText(TextUtils.isEmpty(collectCompany) ? "未知" : collectCompany);
                } else if (collectUserType == AdtAppConstant.TYPE_IDENTITY_OTHER) {
                    // 其它
                    Integer collectOccupation = entity.getCollectOccupation();
                    // Same bounds as the analysis row. Index 0 and the last index of
                    // COLLECT_OCCUPATION_NAME are rejected, which leaves the identity at 未知.
                    if (null != collectOccupation && 0 < collectOccupation && collectOccupation < AdtAppConstant.COLLECT_OCCUPATION_NAME.length - 1) {
                        viewOther.setVisibility(View.VISIBLE);
                        viewIdentity.setDefaultCenterText("其他");
                        viewOther.setDefaultCenterText(AdtAppConstant.COLLECT_OCCUPATION_NAME[collectOccupation]);
                    }
                }
            }

            String orderId = entity.getOrderId();
            orderId = TextUtils.isEmpty(orderId) ? "未知" : orderId;
            viewOrderId.setDefaultCenterText(orderId);

            // As with the order id above, the backtrack code falls back to 未知 when null or empty.
            String backtrackCode = entity.getBacktrackCode();
            backtrackCode = TextUtils.isEmpty(backtrackCode) ? "未知" : backtrackCode;
            viewBacktrackCode.setDefaultCenterText(backtrackCode);
        }

        @Override
        public void bindImg(int position, OrderEntity entity) {
            // The same flag icon is loaded for every appointment row; unlike in the normal row,
            // gender plays no part.
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_normal_order_left_flag);
        }

        /**
         * The detail and update buttons each report this bind's entity and position; the update
         * button sends OPT_APPOINTMENT.
         */
        @Override
        public void bindEvent(int position, OrderEntity entity) {
            // 查看详情
            tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_DETAIL, position);
                    }
                }
            });
            // 预约
            tvUpdateAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onOpt(v, entity, OPT_APPOINTMENT, position);
                    }
                }
            });
        }
    }
}
