/*
 * Attaches the four child views of an evaluator list row to its ViewHolder's fields and releases
 * them on unbind. unbind clears the target first, so calling it twice throws.
 */
package com.valretor.adtapp.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adtapp.R;

public class EvaluatorManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluatorManagementAdapter.ViewHolder target;

  @UiThread
  public EvaluatorManagementAdapter$ViewHolder_ViewBinding(EvaluatorManagementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only the row view that is passed in. A missing or mistyped id throws with the
    // quoted field name.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatorManagementAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes the check above fire on any later call.
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvDel = null;
    target.tvEdit = null;
  }
}
