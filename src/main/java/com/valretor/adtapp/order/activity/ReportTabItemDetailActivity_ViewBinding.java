/*
 * Binds ReportTabItemDetailActivity's titleBar and tvContent fields to views found by id under a
 * root view, and nulls both in unbind. With only the activity given, the root is the window's
 * decor view, so this must run after the activity's layout is in place.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class ReportTabItemDetailActivity_ViewBinding implements Unbinder {
  private ReportTabItemDetailActivity target;

  @UiThread
  public ReportTabItemDetailActivity_ViewBinding(ReportTabItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTabItemDetailActivity_ViewBinding(ReportTabItemDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the expected
    // class, so both views must be present in the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTabItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws instead of running
    // again.
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
  }
}
