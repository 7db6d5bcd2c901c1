/*
 * Binds the views of AddOrEditEvaluatorActivity by finding each one by id under a source view and
 * storing it, cast to its expected type, in the matching field of the target activity. Later,
 * unbind clears those fields. Construct it only once the activity's layout is in place, because
 * every lookup is required. Call unbind at most once per instance.
 */
package com.valretor.adtapp.evaluation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.testgradeview.TextGradeView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.widget.IdentityItemView;
import com.valretor.adtapp.widget.RightEditItemView;

public class AddOrEditEvaluatorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as cleared.
   */
  private AddOrEditEvaluatorActivity target;

  @UiThread
  public AddOrEditEvaluatorActivity_ViewBinding(AddOrEditEvaluatorActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found,
    // but the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditEvaluatorActivity_ViewBinding(AddOrEditEvaluatorActivity target, View source) {
    this.target = target;

    // Every lookup is required: Utils.findRequiredViewAsType fails with an exception naming the
    // field if the id is missing or the view is not of the given class. A layout change that drops
    // or retypes one of these views therefore shows up here, at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llManContainer = Utils.findRequiredViewAsType(source, R.id.llManContainer, "field 'llManContainer'", LinearLayout.class);
    target.llWoManContainer = Utils.findRequiredViewAsType(source, R.id.llWoManContainer, "field 'llWoManContainer'", LinearLayout.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", RightEditItemView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", RightEditItemView.class);
    target.llOtherIdentityContainer = Utils.findRequiredViewAsType(source, R.id.llOtherIdentityContainer, "field 'llOtherIdentityContainer'", LinearLayout.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.viewIdentity, "field 'viewIdentity'", IdentityItemView.class);
    target.viewTextGrade = Utils.findRequiredViewAsType(source, R.id.viewTextGrade, "field 'viewTextGrade'", TextGradeView.class);
    target.viewAttendingSchool = Utils.findRequiredViewAsType(source, R.id.viewAttendingSchool, "field 'viewAttendingSchool'", RightEditItemView.class);
    target.viewAttendingClasses = Utils.findRequiredViewAsType(source, R.id.viewAttendingClasses, "field 'viewAttendingClasses'", RightEditItemView.class);
    target.viewEmployer = Utils.findRequiredViewAsType(source, R.id.viewEmployer, "field 'viewEmployer'", RightEditItemView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and clears it before touching the fields, so a second call throws
    // IllegalStateException instead of nulling the fields again.
    AddOrEditEvaluatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from holding its views after unbind; any later
    // use of these fields will see null.
    target.titleBar = null;
    target.llContainer = null;
    target.llManContainer = null;
    target.llWoManContainer = null;
    target.viewName = null;
    target.viewBirthday = null;
    target.viewPhone = null;
    target.llOtherIdentityContainer = null;
    target.viewIdentity = null;
    target.viewTextGrade = null;
    target.viewAttendingSchool = null;
    target.viewAttendingClasses = null;
    target.viewEmployer = null;
    target.tvSubmit = null;
  }
}
