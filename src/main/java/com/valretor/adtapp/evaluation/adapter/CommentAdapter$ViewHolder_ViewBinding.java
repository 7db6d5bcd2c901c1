/*
 * Fills the five view fields of a CommentAdapter.ViewHolder from a row's root view, and clears
 * them again on unbind. The constructor looks up each id in source and casts the view to the
 * declared widget type, failing if a view is missing or has another type. The ViewHolder
 * constructor reaches this class through ButterKnife.bind.
 */
package com.valretor.adtapp.evaluation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.RatingBarView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when R.id.simpleDraweeView is absent
    // or is not a SimpleDraweeView.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tvCommentName, "field 'tvCommentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.viewStar = Utils.findRequiredViewAsType(source, R.id.viewStar, "field 'viewStar'", RatingBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // unbind works only once: target is set to null before the fields are cleared, so a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvCommentName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.viewStar = null;
  }
}
