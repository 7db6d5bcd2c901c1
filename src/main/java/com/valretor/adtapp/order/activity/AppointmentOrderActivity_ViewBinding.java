/*
 * Binds AppointmentOrderActivity's five layout fields by id under a root view, casting each to its
 * declared type, and nulls them again in unbind(). Construction must come after the content view
 * is set, because the one-argument constructor searches the window's decor view and every lookup
 * is required.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.valretor.adtapp.R;

public class AppointmentOrderActivity_ViewBinding implements Unbinder {
  private AppointmentOrderActivity target;

  @UiThread
  public AppointmentOrderActivity_ViewBinding(AppointmentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentOrderActivity_ViewBinding(AppointmentOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field in the message.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentOrderActivity target = this.target;
    // A second unbind() fails here because the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.flContainer = null;
    target.ivBack = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
