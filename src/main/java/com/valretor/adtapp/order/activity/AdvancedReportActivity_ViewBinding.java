/*
 * Binds the report screen's views into fields of an AdvancedReportActivity and later clears them.
 * The constructor looks up each view by id under a root view and casts it to the field's type.
 * unbind() drops the activity reference and nulls the same eighteen fields. Construction must
 * happen after the activity's layout is in place, and unbind() may run only once per binding.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.widget.LearningPotentialAssessmentScaleView;
import com.valretor.adtapp.order.widget.MultipleIntelligenceAssessmentScaleView;
import com.valretor.adtapp.order.widget.PersonalityAssessmentScaleView;
import com.valretor.adtapp.order.widget.ReportCoverView;
import com.valretor.adtapp.order.widget.ReportItemDyznGroupView;
import com.valretor.adtapp.order.widget.ReportItemSdysGroupView;
import com.valretor.adtapp.order.widget.ReportItemTabGroupView;
import com.valretor.adtapp.order.widget.ReportRateView;
import com.valretor.adtapp.order.widget.ThoughtAssessmentScaleView;

public class AdvancedReportActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private AdvancedReportActivity target;

  @UiThread
  public AdvancedReportActivity_ViewBinding(AdvancedReportActivity target) {
    // Uses the window's decor view as the search root, so each bound id may sit anywhere in the
    // activity's window. Calling this before the content view is set makes the first required
    // lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedReportActivity_ViewBinding(AdvancedReportActivity target, View source) {
    // Stored before the lookups so that unbind() can reach the activity whose fields are filled
    // below.
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent under source or if the view
    // is not of the given class, and the quoted field name goes into that error message. The
    // lookups do not depend on each other, so their order carries no meaning.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.viewCover, "field 'viewCover'", ReportCoverView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.viewPersonalityAssessment = Utils.findRequiredViewAsType(source, R.id.viewPersonalityAssessment, "field 'viewPersonalityAssessment'", PersonalityAssessmentScaleView.class);
    target.viewThoughtAssessment = Utils.findRequiredViewAsType(source, R.id.viewThoughtAssessment, "field 'viewThoughtAssessment'", ThoughtAssessmentScaleView.class);
    target.viewLearningPotentialAssessment = Utils.findRequiredViewAsType(source, R.id.viewLearningPotentialAssessment, "field 'viewLearningPotentialAssessment'", LearningPotentialAssessmentScaleView.class);
    target.viewMultipleIntelligenceAssessment = Utils.findRequiredViewAsType(source, R.id.viewMultipleIntelligenceAssessment, "field 'viewMultipleIntelligenceAssessment'", MultipleIntelligenceAssessmentScaleView.class);
    target.viewReportRate = Utils.findRequiredViewAsType(source, R.id.viewReportRate, "field 'viewReportRate'", ReportRateView.class);
    target.llCharacterTraitsContainer = Utils.findRequiredViewAsType(source, R.id.llCharacterTraitsContainer, "field 'llCharacterTraitsContainer'", LinearLayout.class);
    target.viewCharacterTraits = Utils.findRequiredViewAsType(source, R.id.viewCharacterTraits, "field 'viewCharacterTraits'", ReportItemTabGroupView.class);
    target.llSdysContainer = Utils.findRequiredViewAsType(source, R.id.llSdysContainer, "field 'llSdysContainer'", LinearLayout.class);
    target.viewSdys = Utils.findRequiredViewAsType(source, R.id.viewSdys, "field 'viewSdys'", ReportItemSdysGroupView.class);
    target.llCongenitalBehaviorContainer = Utils.findRequiredViewAsType(source, R.id.llCongenitalBehaviorContainer, "field 'llCongenitalBehaviorContainer'", LinearLayout.class);
    target.llSdgyContainer = Utils.findRequiredViewAsType(source, R.id.llSdgyContainer, "field 'llSdgyContainer'", LinearLayout.class);
    target.viewSdgy = Utils.findRequiredViewAsType(source, R.id.viewSdgy, "field 'viewSdgy'", ReportItemTabGroupView.class);
    target.viewCongenitalBehavior = Utils.findRequiredViewAsType(source, R.id.viewCongenitalBehavior, "field 'viewCongenitalBehavior'", ReportItemTabGroupView.class);
    target.llDyznContainer = Utils.findRequiredViewAsType(source, R.id.llDyznContainer, "field 'llDyznContainer'", LinearLayout.class);
    target.viewDyzn = Utils.findRequiredViewAsType(source, R.id.viewDyzn, "field 'viewDyzn'", ReportItemDyznGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and cleared before the fields are touched, so a second call hits the
    // exception below instead of nulling the fields twice.
    AdvancedReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references; code that reads these fields
    // after unbind() sees null.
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
  }
}
