package com.valretor.adtapp.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.mine.widget.CouponUsageRecordView;
import com.valretor.adtapp.widget.RightEditItemView;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Looks views up from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.viewAccount = Utils.findRequiredViewAsType(source, R.id.viewAccount, "field 'viewAccount'", RightEditItemView.class);
    target.viewPassword = Utils.findRequiredViewAsType(source, R.id.viewPassword, "field 'viewPassword'", RightEditItemView.class);
    target.viewCouponRecord = Utils.findRequiredViewAsType(source, R.id.viewCouponRecord, "field 'viewCouponRecord'", CouponUsageRecordView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws instead of being ignored. The target is cleared first, so the view
    // fields can be nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContainer = null;
    target.viewAccount = null;
    target.viewPassword = null;
    target.viewCouponRecord = null;
    target.tvNext = null;
  }
}
