/*
 * Assigns the title bar found in a root view to MyPresentationActivity.titleBar and sets it back
 * to null on unbind; a second unbind throws. flContainer is not bound here, because the activity
 * refers to it only by its id.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class MyPresentationActivity_ViewBinding implements Unbinder {
  private MyPresentationActivity target;

  @UiThread
  public MyPresentationActivity_ViewBinding(MyPresentationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPresentationActivity_ViewBinding(MyPresentationActivity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.titleBar or if that view is not a BaseTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPresentationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
