/*
 * Binds the views of EvaluationPackageActivity by finding each one by id under a source view and
 * storing it, cast to its expected type, in the activity's matching field. unbind clears those
 * fields again. The layout must be in place before construction, and unbind may run only once.
 */
package com.valretor.adtapp.evaluation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.valretor.adtapp.R;

public class EvaluationPackageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null then marks the binding as cleared.
   */
  private EvaluationPackageActivity target;

  @UiThread
  public EvaluationPackageActivity_ViewBinding(EvaluationPackageActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationPackageActivity_ViewBinding(EvaluationPackageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes
    // Utils.findRequiredViewAsType throw, naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.tvPackageDesc = Utils.findRequiredViewAsType(source, R.id.tvPackageDesc, "field 'tvPackageDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvPurchased = Utils.findRequiredViewAsType(source, R.id.tvPurchased, "field 'tvPurchased'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvImmediatelyOrder = Utils.findRequiredViewAsType(source, R.id.tvImmediatelyOrder, "field 'tvImmediatelyOrder'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes and clears target first, so a repeated call throws IllegalStateException instead of
    // running twice.
    EvaluationPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer refers to its views and any use of these fields sees
    // null.
    target.titleBar = null;
    target.llContainer = null;
    target.simpleDraweeView = null;
    target.tvPackageName = null;
    target.tvPackageDesc = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvPurchased = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvImmediatelyOrder = null;
    target.coordinator = null;
    target.barLayout = null;
  }
}
