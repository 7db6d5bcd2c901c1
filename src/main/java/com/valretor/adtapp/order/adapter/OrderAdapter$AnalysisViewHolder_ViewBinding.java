/*
 * Connects the view fields of OrderAdapter.AnalysisViewHolder to the child views of a row layout,
 * and clears them again later. The constructor looks up each required id under the source view,
 * checks its class and stores the view on the holder. unbind drops the holder reference and nulls
 * the same fields, so the row's views can be released. Each instance binds one holder, and unbind
 * succeeds only on its first call.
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

public class OrderAdapter$AnalysisViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private OrderAdapter.AnalysisViewHolder target;

  @UiThread
  public OrderAdapter$AnalysisViewHolder_ViewBinding(OrderAdapter.AnalysisViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes Utils throw, and the
    // quoted field name goes into that error, so once the constructor returns every field below is
    // non-null.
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
    target.viewAnalysisFinishTime = Utils.findRequiredViewAsType(source, R.id.viewAnalysisFinishTime, "field 'viewAnalysisFinishTime'", DefaultItemView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvSeePresentation = Utils.findRequiredViewAsType(source, R.id.tvSeePresentation, "field 'tvSeePresentation'", TextView.class);
  }

  /**
   * CallSuper: any override of unbind must still call this one so that the fields get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.AnalysisViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared before the fields, so this object holds no holder once
    // unbind returns.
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
    target.viewAnalysisFinishTime = null;
    target.tvOrderDetail = null;
    target.tvSeePresentation = null;
  }
}
