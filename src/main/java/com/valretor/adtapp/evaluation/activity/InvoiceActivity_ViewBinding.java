/*
 * Binds the twelve @BindView fields of InvoiceActivity: the title bar, the llContainer wrapper,
 * eight RightEditItemView input rows, the tip text and the save button. The constructor that takes
 * only the activity looks them up under its window's decor view. The two-argument constructor
 * takes any root view, which must contain every id. Each lookup is required, so a missing id or a
 * view of an unexpected type stops binding with an error naming the field. unbind clears every
 * field and the stored target, so the activity must not use these views afterwards.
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

import com.valretor.adtapp.R;
import com.valretor.adtapp.widget.RightEditItemView;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Lookups here can only succeed once the layout holding these ids has been set as the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
    this.target = target;

    // The quoted field name is what the error reports if this lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.viewRise = Utils.findRequiredViewAsType(source, R.id.viewRise, "field 'viewRise'", RightEditItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", RightEditItemView.class);
    target.viewEmail = Utils.findRequiredViewAsType(source, R.id.viewEmail, "field 'viewEmail'", RightEditItemView.class);
    target.viewTaxpayerNo = Utils.findRequiredViewAsType(source, R.id.viewTaxpayerNo, "field 'viewTaxpayerNo'", RightEditItemView.class);
    target.viewOpeningBank = Utils.findRequiredViewAsType(source, R.id.viewOpeningBank, "field 'viewOpeningBank'", RightEditItemView.class);
    target.viewBankCardNo = Utils.findRequiredViewAsType(source, R.id.viewBankCardNo, "field 'viewBankCardNo'", RightEditItemView.class);
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.viewAddress, "field 'viewAddress'", RightEditItemView.class);
    target.viewTel = Utils.findRequiredViewAsType(source, R.id.viewTel, "field 'viewTel'", RightEditItemView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later access to one of the activity's bound views gets null.
    target.titleBar = null;
    target.llContainer = null;
    target.viewRise = null;
    target.viewPhone = null;
    target.viewEmail = null;
    target.viewTaxpayerNo = null;
    target.viewOpeningBank = null;
    target.viewBankCardNo = null;
    target.viewAddress = null;
    target.viewTel = null;
    target.tvTips = null;
    target.tvSave = null;
  }
}
