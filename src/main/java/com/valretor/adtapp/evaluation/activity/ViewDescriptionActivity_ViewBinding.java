/*
 * Binds the title bar and message text of the description screen to fields of
 * ViewDescriptionActivity, and nulls them again on unbind. The layout must already be set on the
 * window before the one-argument constructor runs. unbind works once per instance.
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

public class ViewDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a second unbind fails.
   */
  private ViewDescriptionActivity target;

  @UiThread
  public ViewDescriptionActivity_ViewBinding(ViewDescriptionActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewDescriptionActivity_ViewBinding(ViewDescriptionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // Fails if tvMsg is missing from the layout or is not a TextView.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewDescriptionActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMsg = null;
  }
}
