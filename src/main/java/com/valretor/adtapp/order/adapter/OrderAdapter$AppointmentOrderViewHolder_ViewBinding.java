/*
 * Connects the view fields of OrderAdapter.AppointmentOrderViewHolder to the child views of an
 * appointment row, and clears them again later. The constructor resolves each required id under
 * the source view, checks its class and stores the view on the holder. unbind releases the holder
 * reference and nulls every field it set. The ids cover the personal and identity fields shared
 * with the analysis row, plus backtrack code, appointment time and place, collector fields and the
 * update-appointment button, so the inflated layout must contain all of them.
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

public class OrderAdapter$AppointmentOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills. It becomes null once unbound, which guards against a
   * second unbind.
   */
  private OrderAdapter.AppointmentOrderViewHolder target;

  @UiThread
  public OrderAdapter$AppointmentOrderViewHolder_ViewBinding(
      OrderAdapter.AppointmentOrderViewHolder target, View source) {
    this.target = target;

    // Any id missing from the source layout, or bound to a view that is not of the requested
    // class, makes Utils throw here with the quoted field name. A successful return therefore
    // means all nineteen fields are set.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusDesc, "field 'tvOrderStatusDesc'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", DefaultItemView.class);
    target.viewSex = Utils.findRequiredViewAsType(source, R.id.viewSex, "field 'viewSex'", DefaultItemView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.viewIdentity, "field 'viewIdentity'", DefaultItemView.class);
    target.viewSchool = Utils.findRequiredViewAsType(source, R.id.viewSchool, "field 'viewSchool'", DefaultItemView.class);
    target.viewClass = Utils.findRequiredViewAsType(source, R.id.viewClass, "field 'viewClass'", DefaultItemView.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.viewCompany, "field 'viewCompany'", DefaultItemView.class);
    target.viewOther = Utils.findRequiredViewAsType(source, R.id.viewOther, "field 'viewOther'", DefaultItemView.class);
    target.viewOrderId = Utils.findRequiredViewAsType(source, R.id.viewOrderId, "field 'viewOrderId'", DefaultItemView.class);
    // From here on the ids are specific to appointment rows; the analysis binder ends with the
    // order id and finish time instead.
    target.viewBacktrackCode = Utils.findRequiredViewAsType(source, R.id.viewBacktrackCode, "field 'viewBacktrackCode'", DefaultItemView.class);
    target.viewAppointmentTime = Utils.findRequiredViewAsType(source, R.id.viewAppointmentTime, "field 'viewAppointmentTime'", DefaultItemView.class);
    target.viewAppointmentPosition = Utils.findRequiredViewAsType(source, R.id.viewAppointmentPosition, "field 'viewAppointmentPosition'", DefaultItemView.class);
    target.viewCollectorId = Utils.findRequiredViewAsType(source, R.id.viewCollectorId, "field 'viewCollectorId'", DefaultItemView.class);
    target.viewCollectorPhone = Utils.findRequiredViewAsType(source, R.id.viewCollectorPhone, "field 'viewCollectorPhone'", DefaultItemView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvUpdateAppointment = Utils.findRequiredViewAsType(source, R.id.tvUpdateAppointment, "field 'tvUpdateAppointment'", TextView.class);
  }

  /**
   * CallSuper: overrides must call through to this method so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.AppointmentOrderViewHolder target = this.target;
    // A repeated call throws rather than nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder keeps no reference to the holder afterwards. The fields below
    // are nulled in the same order they were bound.
    this.target = null;

    target.simpleDraweeView = null;
    target.tvOrderStatusDesc = null;
    target.viewName = null;
    target.viewSex = null;
    target.viewBirthday = null;
    target.viewPhone = null;
    target.viewIdentity = null;
    target.viewSchool = null;
    target.viewClass = null;
    target.viewCompany = null;
    target.viewOther = null;
    target.viewOrderId = null;
    target.viewBacktrackCode = null;
    target.viewAppointmentTime = null;
    target.viewAppointmentPosition = null;
    target.viewCollectorId = null;
    target.viewCollectorPhone = null;
    target.tvOrderDetail = null;
    target.tvUpdateAppointment = null;
  }
}
