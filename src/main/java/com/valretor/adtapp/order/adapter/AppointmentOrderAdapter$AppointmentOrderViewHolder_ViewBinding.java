/*
 * Binds the view fields of an appointment-order row holder to the views of its inflated item
 * layout, and clears them again. The constructor looks up each of the nineteen fields by resource
 * id in the source view and keeps the holder as target. unbind nulls those same nineteen fields
 * and drops the target. The two must be called in that order, and unbind may run only once per
 * binding object.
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

public class AppointmentOrderAdapter$AppointmentOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. The constructor sets it and unbind nulls it, and unbind uses
   * that null to detect a second call.
   */
  private AppointmentOrderAdapter.AppointmentOrderViewHolder target;

  /**
   * Each lookup throws if the source has no view with that id or the view is not of the given
   * class, and the quoted field name appears in the error message. The row layout must therefore
   * contain all nineteen ids with matching view types, or building the holder fails at once.
   */
  @UiThread
  public AppointmentOrderAdapter$AppointmentOrderViewHolder_ViewBinding(AppointmentOrderAdapter.AppointmentOrderViewHolder target,
      View source) {
    this.target = target;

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
    target.viewBacktrackCode = Utils.findRequiredViewAsType(source, R.id.viewBacktrackCode, "field 'viewBacktrackCode'", DefaultItemView.class);
    target.viewAppointmentTime = Utils.findRequiredViewAsType(source, R.id.viewAppointmentTime, "field 'viewAppointmentTime'", DefaultItemView.class);
    target.viewAppointmentPosition = Utils.findRequiredViewAsType(source, R.id.viewAppointmentPosition, "field 'viewAppointmentPosition'", DefaultItemView.class);
    target.viewCollectorId = Utils.findRequiredViewAsType(source, R.id.viewCollectorId, "field 'viewCollectorId'", DefaultItemView.class);
    target.viewCollectorPhone = Utils.findRequiredViewAsType(source, R.id.viewCollectorPhone, "field 'viewCollectorPhone'", DefaultItemView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvUpdateAppointment = Utils.findRequiredViewAsType(source, R.id.tvUpdateAppointment, "field 'tvUpdateAppointment'", TextView.class);
  }

  /**
   * Reads and clears target before nulling the fields, so a second call finds null and throws
   * instead of touching the holder again. After this the holder's view fields are null and any
   * later bind call on it would fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppointmentOrderAdapter.AppointmentOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
