/*
 * Connects CollectInfoFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor resolves each id under source with findRequiredViewAsType, which throws,
 * naming the quoted field, if the view is absent or of another type. The layout must therefore
 * contain all ten ids. unbind nulls the same fields so the fragment keeps no references to views
 * after its layout is gone.
 */
package com.valretor.adtapp.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.order.widget.OrderNodeView;

public class CollectInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null marks the binding as already cleared.
   */
  private CollectInfoFragment target;

  @UiThread
  public CollectInfoFragment_ViewBinding(CollectInfoFragment target, View source) {
    this.target = target;

    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", DefaultItemView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.viewIdentity, "field 'viewIdentity'", DefaultItemView.class);
    target.viewClass = Utils.findRequiredViewAsType(source, R.id.viewClass, "field 'viewClass'", DefaultItemView.class);
    target.viewSex = Utils.findRequiredViewAsType(source, R.id.viewSex, "field 'viewSex'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
    target.viewSchool = Utils.findRequiredViewAsType(source, R.id.viewSchool, "field 'viewSchool'", DefaultItemView.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.viewCompany, "field 'viewCompany'", DefaultItemView.class);
    target.viewOther = Utils.findRequiredViewAsType(source, R.id.viewOther, "field 'viewOther'", DefaultItemView.class);
    target.viewOrderNode = Utils.findRequiredViewAsType(source, R.id.viewOrderNode, "field 'viewOrderNode'", OrderNodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectInfoFragment target = this.target;
    // A second unbind throws rather than running again. The target is cleared before the fields,
    // so the check catches every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewName = null;
    target.viewBirthday = null;
    target.viewIdentity = null;
    target.viewClass = null;
    target.viewSex = null;
    target.viewPhone = null;
    target.viewSchool = null;
    target.viewCompany = null;
    target.viewOther = null;
    target.viewOrderNode = null;
  }
}
