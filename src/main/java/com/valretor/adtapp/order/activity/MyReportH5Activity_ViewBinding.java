/*
 * Binds MyReportH5Activity's titleBar and webView fields to views looked up by id under a root
 * view, and clears them in unbind. The single-argument constructor searches the window's decor
 * view, so the activity's layout must already be set when it runs.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class MyReportH5Activity_ViewBinding implements Unbinder {
  private MyReportH5Activity target;

  @UiThread
  public MyReportH5Activity_ViewBinding(MyReportH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportH5Activity_ViewBinding(MyReportH5Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so a layout missing
    // either view fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportH5Activity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
