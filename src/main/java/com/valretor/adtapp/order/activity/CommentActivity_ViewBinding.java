/*
 * Looks up the comment screen's views in a root view and stores them in a CommentActivity's
 * fields, then clears those fields again in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. A binding can be unbound once: unbind drops its reference to
 * the activity, and a second call throws.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.RatingBarView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Passes the whole window hierarchy to the two-argument constructor as the search root, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType, which throws with the quoted field
    // name in its message if the id is missing or the view has another class. A layout lacking any
    // of these nine ids therefore cannot bind.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.viewServiceAttitude = Utils.findRequiredViewAsType(source, R.id.viewServiceAttitude, "field 'viewServiceAttitude'", RatingBarView.class);
    target.viewProfessionalCompetence = Utils.findRequiredViewAsType(source, R.id.viewProfessionalCompetence, "field 'viewProfessionalCompetence'", RatingBarView.class);
    target.viewQuestionFeedback = Utils.findRequiredViewAsType(source, R.id.viewQuestionFeedback, "field 'viewQuestionFeedback'", RatingBarView.class);
    target.viewConsultationQuality = Utils.findRequiredViewAsType(source, R.id.viewConsultationQuality, "field 'viewConsultationQuality'", RatingBarView.class);
    target.viewSatisfaction = Utils.findRequiredViewAsType(source, R.id.viewSatisfaction, "field 'viewSatisfaction'", RatingBarView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind stops here instead of clearing an activity this binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContainer = null;
    target.viewServiceAttitude = null;
    target.viewProfessionalCompetence = null;
    target.viewQuestionFeedback = null;
    target.viewConsultationQuality = null;
    target.viewSatisfaction = null;
    target.etComment = null;
    target.tvSubmit = null;
  }
}
