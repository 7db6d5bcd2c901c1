/*
 * Binds MineFragment's header, scroll view and menu-row views from a given root view and clears
 * them on unbind. There is only a two-argument constructor, so the caller must supply the
 * fragment's inflated root. Each lookup is required and throws when an id is missing or has
 * another type. unbind clears the target reference before the fields, so a second call throws
 * "Bindings already cleared."
 */
package com.valretor.adtapp.mine.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.widget.MineDefaultItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, held until unbind. Null afterwards, which marks the binding as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // Stored before the lookups so unbind can later reach the same fragment.
    this.target = target;

    // MineFragment's initViews wraps this scroll view in an EmptyLayout, so the fragment relies on
    // this binding having run first.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.viewCoupon = Utils.findRequiredViewAsType(source, R.id.viewCoupon, "field 'viewCoupon'", MineDefaultItemView.class);
    target.viewPresentation = Utils.findRequiredViewAsType(source, R.id.viewPresentation, "field 'viewPresentation'", MineDefaultItemView.class);
    target.viewReservationNotice = Utils.findRequiredViewAsType(source, R.id.viewReservationNotice, "field 'viewReservationNotice'", MineDefaultItemView.class);
    target.viewAllOrder = Utils.findRequiredViewAsType(source, R.id.viewAllOrder, "field 'viewAllOrder'", MineDefaultItemView.class);
    target.viewWaitPay = Utils.findRequiredViewAsType(source, R.id.viewWaitPay, "field 'viewWaitPay'", MineDefaultItemView.class);
    target.viewWaitCommentedOrder = Utils.findRequiredViewAsType(source, R.id.viewWaitCommentedOrder, "field 'viewWaitCommentedOrder'", MineDefaultItemView.class);
    target.viewEvaluatorManagement = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorManagement, "field 'viewEvaluatorManagement'", MineDefaultItemView.class);
    target.viewLeavingMessage = Utils.findRequiredViewAsType(source, R.id.viewLeavingMessage, "field 'viewLeavingMessage'", MineDefaultItemView.class);
    target.viewInterestTag = Utils.findRequiredViewAsType(source, R.id.viewInterestTag, "field 'viewInterestTag'", MineDefaultItemView.class);
    // The fourteen lookups match the fourteen @BindView fields declared in MineFragment; unbind
    // clears the same fourteen.
    target.viewAccountSetting = Utils.findRequiredViewAsType(source, R.id.viewAccountSetting, "field 'viewAccountSetting'", MineDefaultItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes the null check above fire on any repeated call.
    this.target = null;

    // From here on the fragment's view fields are null, so handleMyState, refreshUserInfo and the
    // event handlers must not run after unbind.
    target.scrollView = null;
    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvUnit = null;
    target.viewCoupon = null;
    target.viewPresentation = null;
    target.viewReservationNotice = null;
    target.viewAllOrder = null;
    target.viewWaitPay = null;
    target.viewWaitCommentedOrder = null;
    target.viewEvaluatorManagement = null;
    target.viewLeavingMessage = null;
    target.viewInterestTag = null;
    target.viewAccountSetting = null;
  }
}
