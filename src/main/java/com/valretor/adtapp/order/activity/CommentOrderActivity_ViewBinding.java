/*
 * Finds the title bar, container, tab layout and view pager in a root view and assigns them to a
 * CommentOrderActivity's fields. unbind sets those fields back to null and may be called only
 * once. The one-argument constructor searches the activity's decor view.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.flyco.tablayout.SlidingTabLayout;
import com.valretor.adtapp.R;

public class CommentOrderActivity_ViewBinding implements Unbinder {
  private CommentOrderActivity target;

  @UiThread
  public CommentOrderActivity_ViewBinding(CommentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentOrderActivity_ViewBinding(CommentOrderActivity target, View source) {
    this.target = target;

    // If any of these four ids is missing from the layout, or points to a view of another class,
    // binding throws and the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOrderActivity target = this.target;
    // Because target is cleared first, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContainer = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
