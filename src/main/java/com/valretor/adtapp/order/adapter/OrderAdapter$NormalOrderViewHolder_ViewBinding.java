/*
 * Connects the view fields of OrderAdapter.NormalOrderViewHolder to the child views of a normal
 * order row, and clears them again later. The constructor resolves each required id under the
 * source view and stores the typed view on the holder. unbind drops the holder reference and nulls
 * all thirteen fields. Binding must happen before the holder's bindData runs, since that method
 * writes to these fields.
 */
package com.valretor.adtapp.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;

public class OrderAdapter$NormalOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there uses this to reject a second call.
   */
  private OrderAdapter.NormalOrderViewHolder target;

  @UiThread
  public OrderAdapter$NormalOrderViewHolder_ViewBinding(OrderAdapter.NormalOrderViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes Utils throw with the quoted field name. A
    // layout change that drops or retypes any of these views therefore fails when the row is
    // created, not later at bind time.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusDesc, "field 'tvOrderStatusDesc'", TextView.class);
    target.viewCollectName = Utils.findRequiredViewAsType(source, R.id.viewCollectName, "field 'viewCollectName'", DefaultItemView.class);
    target.viewProductName = Utils.findRequiredViewAsType(source, R.id.viewProductName, "field 'viewProductName'", DefaultItemView.class);
    target.viewProductDesc = Utils.findRequiredViewAsType(source, R.id.viewProductDesc, "field 'viewProductDesc'", DefaultItemView.class);
    target.viewOrderId = Utils.findRequiredViewAsType(source, R.id.viewOrderId, "field 'viewOrderId'", DefaultItemView.class);
    target.viewBacktrackCode = Utils.findRequiredViewAsType(source, R.id.viewBacktrackCode, "field 'viewBacktrackCode'", DefaultItemView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tvPersonNum, "field 'tvPersonNum'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tvActualPayment, "field 'tvActualPayment'", TextView.class);
    target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tvToComment, "field 'tvToComment'", TextView.class);
    target.tvSeeInvoice = Utils.findRequiredViewAsType(source, R.id.tvSeeInvoice, "field 'tvSeeInvoice'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  /**
   * CallSuper: overrides must call through to this method so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.NormalOrderViewHolder target = this.target;
    // Only the first unbind does anything; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvOrderStatusDesc = null;
    target.viewCollectName = null;
    target.viewProductName = null;
    target.viewProductDesc = null;
    target.viewOrderId = null;
    target.viewBacktrackCode = null;
    target.tvPersonNum = null;
    target.tvActualPayment = null;
    target.tvToComment = null;
    target.tvSeeInvoice = null;
    target.tvOrderDetail = null;
    target.tvPay = null;
  }
}
