/*
 * Binds EvaluatorActivity's four @BindView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any root it is given. Each lookup is required, so a layout that lacks
 * one of the ids, or has a view of another type there, fails at binding time.
 */
package com.valretor.adtapp.evaluation.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.widget.EvaluatorListView;

public class EvaluatorActivity_ViewBinding implements Unbinder {
  private EvaluatorActivity target;

  @UiThread
  public EvaluatorActivity_ViewBinding(EvaluatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatorActivity_ViewBinding(EvaluatorActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewEvaluator = Utils.findRequiredViewAsType(source, R.id.viewEvaluator, "field 'viewEvaluator'", EvaluatorListView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatorActivity target = this.target;
    // A second unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.viewEvaluator = null;
    target.tvSure = null;
  }
}
