/*
 * Connects the EvaluationFragment's annotated view fields to the views in its inflated layout. The
 * constructor looks up each view by id and casts it to the field's type. unbind clears the fields
 * again so that the fragment stops holding views.
 */
package com.valretor.adtapp.evaluation.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.main.widget.CommentListView;
import com.valretor.adtapp.main.widget.PackageView;
import com.valretor.adtapp.widget.EvaluationBanner;

public class EvaluationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value marks the bindings as already
   * cleared.
   */
  private EvaluationFragment target;

  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is of the wrong type; the quoted field name is used
    // only in that error message.
    target.rlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.rlEmptyContainer, "field 'rlEmptyContainer'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EvaluationBanner.class);
    target.viewPackage = Utils.findRequiredViewAsType(source, R.id.viewPackage, "field 'viewPackage'", PackageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewComment = Utils.findRequiredViewAsType(source, R.id.viewComment, "field 'viewComment'", CommentListView.class);
    target.tvCommentMore = Utils.findRequiredViewAsType(source, R.id.tvCommentMore, "field 'tvCommentMore'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluationFragment target = this.target;
    // A second unbind throws instead of running silently, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmptyContainer = null;
    target.refreshLayout = null;
    target.banner = null;
    target.viewPackage = null;
    target.scrollView = null;
    target.viewComment = null;
    target.tvCommentMore = null;
  }
}
