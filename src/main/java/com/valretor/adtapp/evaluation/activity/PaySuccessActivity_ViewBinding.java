/*
 * Binds PaySuccessActivity's title bar, traceability-code text and go-to-order text to their
 * fields. It looks up each id under a root view, which defaults to the window's decor view, and
 * casts the result to the field's type. unbind clears those fields and the stored target. A second
 * call finds the target null and throws, so each binding can be released only once.
 */
package com.valretor.adtapp.evaluation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // The quoted field name is what the lookup reports if the id is missing or has the wrong view
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvTraceabilityCode = Utils.findRequiredViewAsType(source, R.id.tvTraceabilityCode, "field 'tvTraceabilityCode'", TextView.class);
    target.tvGotoOrder = Utils.findRequiredViewAsType(source, R.id.tvGotoOrder, "field 'tvGotoOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTraceabilityCode = null;
    target.tvGotoOrder = null;
  }
}
