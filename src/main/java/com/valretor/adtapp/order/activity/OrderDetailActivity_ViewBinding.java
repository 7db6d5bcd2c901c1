/*
 * Connects OrderDetailActivity's view fields to the inflated layout and later disconnects them.
 * The constructors look up each id under the source view, require it to be present and of the
 * field's type, and assign it to the matching field. unbind nulls every field and the stored
 * target, so a binding can be cleared only once.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.valretor.adtapp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks this binding as cleared.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", AppBarLayout.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tvAllTime, "field 'tvAllTime'", TextView.class);
    target.tvStatusOpt = Utils.findRequiredViewAsType(source, R.id.tvStatusOpt, "field 'tvStatusOpt'", TextView.class);
    target.viewUserId = Utils.findRequiredViewAsType(source, R.id.viewUserId, "field 'viewUserId'", DefaultItemView.class);
    target.viewUserNickname = Utils.findRequiredViewAsType(source, R.id.viewUserNickname, "field 'viewUserNickname'", DefaultItemView.class);
    target.viewOrderId = Utils.findRequiredViewAsType(source, R.id.viewOrderId, "field 'viewOrderId'", DefaultItemView.class);
    target.viewCreateTime = Utils.findRequiredViewAsType(source, R.id.viewCreateTime, "field 'viewCreateTime'", DefaultItemView.class);
    target.viewPayTime = Utils.findRequiredViewAsType(source, R.id.viewPayTime, "field 'viewPayTime'", DefaultItemView.class);
    target.viewPayNo = Utils.findRequiredViewAsType(source, R.id.viewPayNo, "field 'viewPayNo'", DefaultItemView.class);
    target.viewOperators = Utils.findRequiredViewAsType(source, R.id.viewOperators, "field 'viewOperators'", DefaultItemView.class);
    target.tvTraceabilityCode = Utils.findRequiredViewAsType(source, R.id.tvTraceabilityCode, "field 'tvTraceabilityCode'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvAlreadyInvalid = Utils.findRequiredViewAsType(source, R.id.tvAlreadyInvalid, "field 'tvAlreadyInvalid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // Dropping these references lets the views be released even while the activity object itself
    // is still alive.
    target.titleBar = null;
    target.coordinator = null;
    target.barLayout = null;
    target.tvAllTime = null;
    target.tvStatusOpt = null;
    target.viewUserId = null;
    target.viewUserNickname = null;
    target.viewOrderId = null;
    target.viewCreateTime = null;
    target.viewPayTime = null;
    target.viewPayNo = null;
    target.viewOperators = null;
    target.tvTraceabilityCode = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvAlreadyInvalid = null;
  }
}
