/*
 * Connects EvaluationPackageDetailFragment's viewRichText field to the rich-text view in its
 * layout and clears the field again on unbind.
 */
package com.valretor.adtapp.evaluation.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.RichTextView;

import com.valretor.adtapp.R;

public class EvaluationPackageDetailFragment_ViewBinding implements Unbinder {
  private EvaluationPackageDetailFragment target;

  @UiThread
  public EvaluationPackageDetailFragment_ViewBinding(EvaluationPackageDetailFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks viewRichText or it is not a RichTextView.
    target.viewRichText = Utils.findRequiredViewAsType(source, R.id.viewRichText, "field 'viewRichText'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationPackageDetailFragment target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRichText = null;
  }
}
