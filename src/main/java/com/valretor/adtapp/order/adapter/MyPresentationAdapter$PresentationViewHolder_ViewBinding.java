/*
 * Fills each view field of a MyPresentationAdapter.PresentationViewHolder from the item layout
 * when constructed, and clears them all again in unbind. The constructor and unbind must be kept
 * in step, so that every field assigned in one is nulled in the other. Each binding can be unbound
 * once: a second call finds the target already cleared and throws.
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

public class MyPresentationAdapter$PresentationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is kept so unbind can reach it, and is set to null on
   * unbind, which also marks the binding as spent.
   */
  private MyPresentationAdapter.PresentationViewHolder target;

  /**
   * Looks up each id under source and casts the view to the field's type. The quoted text names
   * the field in the error ButterKnife raises when an id is absent or the view has another type,
   * so the holder either gets all fifteen views or construction fails.
   */
  @UiThread
  public MyPresentationAdapter$PresentationViewHolder_ViewBinding(MyPresentationAdapter.PresentationViewHolder target,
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
    target.viewAnalysisFinishTime = Utils.findRequiredViewAsType(source, R.id.viewAnalysisFinishTime, "field 'viewAnalysisFinishTime'", DefaultItemView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvSeePresentation = Utils.findRequiredViewAsType(source, R.id.tvSeePresentation, "field 'tvSeePresentation'", TextView.class);
  }

  /**
   * Drops the view references so the holder no longer keeps them alive. Any override must call
   * super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a repeated call fails on the null check instead of clearing twice.
    MyPresentationAdapter.PresentationViewHolder target = this.target;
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
    target.viewAnalysisFinishTime = null;
    target.tvOrderDetail = null;
    target.tvSeePresentation = null;
  }
}
