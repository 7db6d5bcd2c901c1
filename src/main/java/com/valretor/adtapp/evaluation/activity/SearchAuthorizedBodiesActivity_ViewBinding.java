/*
 * Binds the five views of the authorized-body search screen to fields of
 * SearchAuthorizedBodiesActivity, and clears them on unbind. The one-argument constructor searches
 * the window's decor view, so the layout must already be set. Each lookup fails if its id is
 * missing or the view has the wrong type.
 */
package com.valretor.adtapp.evaluation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.widget.MechanismView;

public class SearchAuthorizedBodiesActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchAuthorizedBodiesActivity target;

  @UiThread
  public SearchAuthorizedBodiesActivity_ViewBinding(SearchAuthorizedBodiesActivity target) {
    // Uses the whole window as the root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAuthorizedBodiesActivity_ViewBinding(SearchAuthorizedBodiesActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Field and id are both spelled viewRecommendMechanisn; renaming one needs the matching change
    // here.
    target.viewRecommendMechanisn = Utils.findRequiredViewAsType(source, R.id.viewRecommendMechanisn, "field 'viewRecommendMechanisn'", MechanismView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAuthorizedBodiesActivity target = this.target;
    // unbind can succeed only once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.llContainer = null;
    target.viewRecommendMechanisn = null;
    target.tvSave = null;
  }
}
