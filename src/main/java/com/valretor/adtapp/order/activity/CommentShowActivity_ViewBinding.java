/*
 * Binds eleven views of the comment display screen to a CommentShowActivity's fields: the title
 * bar, the avatar, the name, time and comment texts, and six rating bars. unbind sets them back to
 * null. The one-argument constructor looks them up in the activity's decor view. The two-argument
 * constructor accepts any root view that contains all eleven ids. Each binding object supports a
 * single unbind.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.RatingBarView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;

public class CommentShowActivity_ViewBinding implements Unbinder {
  private CommentShowActivity target;

  @UiThread
  public CommentShowActivity_ViewBinding(CommentShowActivity target) {
    // The decor view covers the whole window hierarchy, so this must run after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentShowActivity_ViewBinding(CommentShowActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a class other than the one given, makes the lookup throw, with
    // the quoted field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.viewStar = Utils.findRequiredViewAsType(source, R.id.viewStar, "field 'viewStar'", RatingBarView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tvCommentName, "field 'tvCommentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.viewServiceAttitude = Utils.findRequiredViewAsType(source, R.id.viewServiceAttitude, "field 'viewServiceAttitude'", RatingBarView.class);
    target.viewProfessionalCompetence = Utils.findRequiredViewAsType(source, R.id.viewProfessionalCompetence, "field 'viewProfessionalCompetence'", RatingBarView.class);
    target.viewQuestionFeedback = Utils.findRequiredViewAsType(source, R.id.viewQuestionFeedback, "field 'viewQuestionFeedback'", RatingBarView.class);
    target.viewConsultationQuality = Utils.findRequiredViewAsType(source, R.id.viewConsultationQuality, "field 'viewConsultationQuality'", RatingBarView.class);
    target.viewSatisfaction = Utils.findRequiredViewAsType(source, R.id.viewSatisfaction, "field 'viewSatisfaction'", RatingBarView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a repeated call throws instead
    // of running again.
    CommentShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.simpleDraweeView = null;
    target.viewStar = null;
    target.tvCommentName = null;
    target.tvTime = null;
    target.viewServiceAttitude = null;
    target.viewProfessionalCompetence = null;
    target.viewQuestionFeedback = null;
    target.viewConsultationQuality = null;
    target.viewSatisfaction = null;
    target.tvComment = null;
  }
}
