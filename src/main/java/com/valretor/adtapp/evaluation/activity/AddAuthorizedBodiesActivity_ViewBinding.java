/*
 * Assigns AddAuthorizedBodiesActivity's five view fields from views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root. unbind works once only, and a second call throws
 * IllegalStateException.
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

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.widget.MechanismView;

public class AddAuthorizedBodiesActivity_ViewBinding implements Unbinder {
  private AddAuthorizedBodiesActivity target;

  @UiThread
  public AddAuthorizedBodiesActivity_ViewBinding(AddAuthorizedBodiesActivity target) {
    // The decor view is the window's root, so every view in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAuthorizedBodiesActivity_ViewBinding(AddAuthorizedBodiesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.viewRecommendMechanisn = Utils.findRequiredViewAsType(source, R.id.viewRecommendMechanisn, "field 'viewRecommendMechanisn'", MechanismView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAuthorizedBodiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.titleBar = null;
    target.tvSearch = null;
    target.viewRecommendMechanisn = null;
    target.llContainer = null;
    target.tvSave = null;
  }
}
