/*
 * Binds WaitPayActivity's single titleBar field by id from the view tree, checking that the view
 * is a BaseTitleBar, and clears it on unbind. A second unbind throws because the target is nulled
 * first.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class WaitPayActivity_ViewBinding implements Unbinder {
  private WaitPayActivity target;

  @UiThread
  public WaitPayActivity_ViewBinding(WaitPayActivity target) {
    // Searches the activity window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayActivity_ViewBinding(WaitPayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
