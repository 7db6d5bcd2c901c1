/*
 * Binds the views of the payment screen to fields of PaymentActivity, and clears those fields
 * again. The constructor looks up each view by resource id under a root view. It casts each view
 * to the type its field expects and writes it straight into the activity. unbind sets the same
 * eleven fields to null and drops the activity it holds. The one-argument constructor searches the
 * window's decor view, so it must run only after the activity's content view is set.
 */
package com.valretor.adtapp.evaluation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.widget.InvoiceItemView;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as already
   * cleared.
   */
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches the whole window, so every id looked up below must already be in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.viewMechanism = Utils.findRequiredViewAsType(source, R.id.viewMechanism, "field 'viewMechanism'", DefaultItemView.class);
    target.viewEvaluator = Utils.findRequiredViewAsType(source, R.id.viewEvaluator, "field 'viewEvaluator'", DefaultItemView.class);
    target.viewInvoice = Utils.findRequiredViewAsType(source, R.id.viewInvoice, "field 'viewInvoice'", InvoiceItemView.class);
    target.tvStandardServices = Utils.findRequiredViewAsType(source, R.id.tvStandardServices, "field 'tvStandardServices'", TextView.class);
    target.tvUrgentServices = Utils.findRequiredViewAsType(source, R.id.tvUrgentServices, "field 'tvUrgentServices'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.llInvoiceContainer = Utils.findRequiredViewAsType(source, R.id.llInvoiceContainer, "field 'llInvoiceContainer'", LinearLayout.class);
    target.llUrgentServicesContainer = Utils.findRequiredViewAsType(source, R.id.llUrgentServicesContainer, "field 'llUrgentServicesContainer'", LinearLayout.class);
    target.tvSeeExplain = Utils.findRequiredViewAsType(source, R.id.tvSeeExplain, "field 'tvSeeExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Guards against a second unbind on the same instance, which fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the activity must not
    // touch these fields after unbind.
    target.titleBar = null;
    target.llContainer = null;
    target.viewMechanism = null;
    target.viewEvaluator = null;
    target.viewInvoice = null;
    target.tvStandardServices = null;
    target.tvUrgentServices = null;
    target.tvSubmit = null;
    target.llInvoiceContainer = null;
    target.llUrgentServicesContainer = null;
    target.tvSeeExplain = null;
  }
}
