/*
 * Binds the student report screen: it looks up each report section view by id in an inflated view
 * tree, assigns it to the matching field of StudentReportActivity, and sets all of them back to
 * null on unbind. The one-argument constructor searches the activity's window decor view, so the
 * content must be set first. Every lookup is required, so a missing id or a view of another class
 * throws during construction. A binding can be released once, and a second unbind throws.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.widget.FenxiView;
import com.valretor.adtapp.order.widget.GridSdysView;
import com.valretor.adtapp.order.widget.LearningPotentialAssessmentScaleView;
import com.valretor.adtapp.order.widget.MultipleIntelligenceAssessmentScaleView;
import com.valretor.adtapp.order.widget.PersonalityAssessmentScaleView;
import com.valretor.adtapp.order.widget.ReportCoverView;
import com.valretor.adtapp.order.widget.ReportItemDyznGroupView;
import com.valretor.adtapp.order.widget.ReportItemSdysGroupView;
import com.valretor.adtapp.order.widget.ReportItemTabGroupView;
import com.valretor.adtapp.order.widget.ReportRateView;
import com.valretor.adtapp.order.widget.ThoughtAssessmentScaleView;

public class StudentReportActivity_ViewBinding implements Unbinder {
  /**
   * The target activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private StudentReportActivity target;

  @UiThread
  public StudentReportActivity_ViewBinding(StudentReportActivity target) {
    // Uses the decor view of the activity's window as the search root, which covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentReportActivity_ViewBinding(StudentReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source, checks the view's class and casts it. The
    // quoted field name appears in the exception text if the lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.viewCover, "field 'viewCover'", ReportCoverView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.viewPersonalityAssessment = Utils.findRequiredViewAsType(source, R.id.viewPersonalityAssessment, "field 'viewPersonalityAssessment'", PersonalityAssessmentScaleView.class);
    target.viewThoughtAssessment = Utils.findRequiredViewAsType(source, R.id.viewThoughtAssessment, "field 'viewThoughtAssessment'", ThoughtAssessmentScaleView.class);
    target.viewLearningPotentialAssessment = Utils.findRequiredViewAsType(source, R.id.viewLearningPotentialAssessment, "field 'viewLearningPotentialAssessment'", LearningPotentialAssessmentScaleView.class);
    target.viewMultipleIntelligenceAssessment = Utils.findRequiredViewAsType(source, R.id.viewMultipleIntelligenceAssessment, "field 'viewMultipleIntelligenceAssessment'", MultipleIntelligenceAssessmentScaleView.class);
    target.viewReportRate = Utils.findRequiredViewAsType(source, R.id.viewReportRate, "field 'viewReportRate'", ReportRateView.class);
    // Each LinearLayout container and each group view is bound under its own id, so every one of
    // these ids must be present in the layout.
    target.llCharacterTraitsContainer = Utils.findRequiredViewAsType(source, R.id.llCharacterTraitsContainer, "field 'llCharacterTraitsContainer'", LinearLayout.class);
    // viewCharacterTraits, viewSdgy and viewCongenitalBehavior share the ReportItemTabGroupView
    // class, so the id alone decides which field gets which view. Swapping two of these ids in the
    // layout would bind the wrong views without any error.
    target.viewCharacterTraits = Utils.findRequiredViewAsType(source, R.id.viewCharacterTraits, "field 'viewCharacterTraits'", ReportItemTabGroupView.class);
    target.llSdysContainer = Utils.findRequiredViewAsType(source, R.id.llSdysContainer, "field 'llSdysContainer'", LinearLayout.class);
    target.viewSdys = Utils.findRequiredViewAsType(source, R.id.viewSdys, "field 'viewSdys'", ReportItemSdysGroupView.class);
    target.llCongenitalBehaviorContainer = Utils.findRequiredViewAsType(source, R.id.llCongenitalBehaviorContainer, "field 'llCongenitalBehaviorContainer'", LinearLayout.class);
    target.llSdgyContainer = Utils.findRequiredViewAsType(source, R.id.llSdgyContainer, "field 'llSdgyContainer'", LinearLayout.class);
    target.viewSdgy = Utils.findRequiredViewAsType(source, R.id.viewSdgy, "field 'viewSdgy'", ReportItemTabGroupView.class);
    target.viewCongenitalBehavior = Utils.findRequiredViewAsType(source, R.id.viewCongenitalBehavior, "field 'viewCongenitalBehavior'", ReportItemTabGroupView.class);
    target.llDyznContainer = Utils.findRequiredViewAsType(source, R.id.llDyznContainer, "field 'llDyznContainer'", LinearLayout.class);
    target.viewDyzn = Utils.findRequiredViewAsType(source, R.id.viewDyzn, "field 'viewDyzn'", ReportItemDyznGroupView.class);
    target.viewFenXi = Utils.findRequiredViewAsType(source, R.id.viewFenXi, "field 'viewFenXi'", FenxiView.class);
    // viewSdys and viewSdys2 have different classes, so swapping their ids in the layout fails the
    // type check instead of binding the wrong view.
    target.viewSdys2 = Utils.findRequiredViewAsType(source, R.id.viewSdys2, "field 'viewSdys2'", GridSdysView.class);
    target.tvGousiValue = Utils.findRequiredViewAsType(source, R.id.tvGousiValue, "field 'tvGousiValue'", TextView.class);
    target.tvDongjiValue = Utils.findRequiredViewAsType(source, R.id.tvDongjiValue, "field 'tvDongjiValue'", TextView.class);
    target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.tvLastMsg, "field 'tvLastMsg'", TextView.class);
    target.tvBaipishu = Utils.findRequiredViewAsType(source, R.id.tvBaipishu, "field 'tvBaipishu'", TextView.class);
    target.tvTebieTiXing = Utils.findRequiredViewAsType(source, R.id.tvTebieTiXing, "field 'tvTebieTiXing'", TextView.class);
  }

  /**
   * Overrides must call super, or these fields are never cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled. A
    // second call finds null and throws IllegalStateException.
    StudentReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's hold on these views, so reading any of them
    // after unbind yields null.
    target.scrollView = null;
    target.viewCover = null;
    target.simpleDraweeView = null;
    target.viewPersonalityAssessment = null;
    target.viewThoughtAssessment = null;
    target.viewLearningPotentialAssessment = null;
    target.viewMultipleIntelligenceAssessment = null;
    target.viewReportRate = null;
    target.llCharacterTraitsContainer = null;
    target.viewCharacterTraits = null;
    target.llSdysContainer = null;
    target.viewSdys = null;
    target.llCongenitalBehaviorContainer = null;
    target.llSdgyContainer = null;
    target.viewSdgy = null;
    target.viewCongenitalBehavior = null;
    target.llDyznContainer = null;
    target.viewDyzn = null;
    target.viewFenXi = null;
    target.viewSdys2 = null;
    target.tvGousiValue = null;
    target.tvDongjiValue = null;
    target.tvLastMsg = null;
    target.tvBaipishu = null;
    target.tvTebieTiXing = null;
  }
}
