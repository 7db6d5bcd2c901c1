/*
 * Connects EvaluatorManagementActivity's four @BindView fields to views in its layout, and
 * detaches them again. Lookups start from the given source view; the one-argument form uses the
 * activity window's decor view. unbind nulls each field and may run only once.
 */
package com.valretor.adtapp.mine.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class EvaluatorManagementActivity_ViewBinding implements Unbinder {
  private EvaluatorManagementActivity target;

  @UiThread
  public EvaluatorManagementActivity_ViewBinding(EvaluatorManagementActivity target) {
    // The decor view contains the whole window, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatorManagementActivity_ViewBinding(EvaluatorManagementActivity target, View source) {
    this.target = target;

    // Each view is required and type-checked. A missing id or a mismatched class throws, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddEvaluator = Utils.findRequiredViewAsType(source, R.id.tvAddEvaluator, "field 'tvAddEvaluator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatorManagementActivity target = this.target;
    // Calling unbind twice throws, because target has already been cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tvAddEvaluator = null;
  }
}
