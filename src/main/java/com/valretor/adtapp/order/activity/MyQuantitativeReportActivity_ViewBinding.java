/*
 * Puts six views of MyQuantitativeReportActivity into its fields and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws if the id is missing or the view has a different type, and the message names the quoted
 * field. unbind can succeed only once, because it nulls target.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.widget.UserReportGridView;

public class MyQuantitativeReportActivity_ViewBinding implements Unbinder {
  private MyQuantitativeReportActivity target;

  @UiThread
  public MyQuantitativeReportActivity_ViewBinding(MyQuantitativeReportActivity target) {
    // The decor view covers the whole window, so this only finds the views once the activity's
    // layout has been set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuantitativeReportActivity_ViewBinding(MyQuantitativeReportActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewUserReportPersonalityTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportPersonalityTest, "field 'viewUserReportPersonalityTest'", UserReportGridView.class);
    target.viewUserReportThoughtTendencyTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportThoughtTendencyTest, "field 'viewUserReportThoughtTendencyTest'", UserReportGridView.class);
    target.viewUserReportLearningPotentialTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportLearningPotentialTest, "field 'viewUserReportLearningPotentialTest'", UserReportGridView.class);
    target.viewUserReportMultipleIntelligenceTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportMultipleIntelligenceTest, "field 'viewUserReportMultipleIntelligenceTest'", UserReportGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuantitativeReportActivity target = this.target;
    // Reading target into a local and then nulling the field marks the binding as spent, so a
    // second unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.titleBar = null;
    target.scrollView = null;
    target.viewUserReportPersonalityTest = null;
    target.viewUserReportThoughtTendencyTest = null;
    target.viewUserReportLearningPotentialTest = null;
    target.viewUserReportMultipleIntelligenceTest = null;
  }
}
