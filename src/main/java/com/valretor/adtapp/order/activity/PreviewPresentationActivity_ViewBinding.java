/*
 * Looks up every view the preview presentation screen needs from an inflated view tree and stores
 * each one in the matching field of PreviewPresentationActivity, then clears those fields again on
 * unbind. Either constructor runs all the lookups once. The one-argument form searches the
 * activity's window decor view, so the activity's content must already be set when it is called.
 * Each lookup throws if its id is absent or the view is of another class, so a layout change that
 * drops or retypes one of these ids fails at bind time. unbind nulls the stored target first, so a
 * binding can be released only once.
 */
package com.valretor.adtapp.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.widget.DataDigestView;
import com.valretor.adtapp.order.widget.InclinationProgressView;
import com.valretor.adtapp.order.widget.MultiIntelligenceSortingView;

public class PreviewPresentationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and reset to null by
   * unbind, which treats that null as the sign that the bindings were already cleared.
   */
  private PreviewPresentationActivity target;

  /**
   * Binds against the window's decor view, the root of the whole window, so every id below is
   * searched across the full content hierarchy.
   */
  @UiThread
  public PreviewPresentationActivity_ViewBinding(PreviewPresentationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPresentationActivity_ViewBinding(PreviewPresentationActivity target, View source) {
    // The target is stored before the lookups, so if one lookup below throws, the activity keeps
    // only the fields assigned before it.
    this.target = target;

    // Each call finds the view by id under source, checks that it is an instance of the given
    // class and returns it cast. The quoted text names the field in the exception message when the
    // view is missing or of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewDigest = Utils.findRequiredViewAsType(source, R.id.viewDigest, "field 'viewDigest'", DataDigestView.class);
    target.viewMultiIntelligenceSorting = Utils.findRequiredViewAsType(source, R.id.viewMultiIntelligenceSorting, "field 'viewMultiIntelligenceSorting'", MultiIntelligenceSortingView.class);
    // The five InclinationProgressView fields share one class but use separate ids, so the layout
    // must contain each of them.
    target.viewToPersonam = Utils.findRequiredViewAsType(source, R.id.viewToPersonam, "field 'viewToPersonam'", InclinationProgressView.class);
    target.viewToSomeThing = Utils.findRequiredViewAsType(source, R.id.viewToSomeThing, "field 'viewToSomeThing'", InclinationProgressView.class);
    target.viewLimbs = Utils.findRequiredViewAsType(source, R.id.viewLimbs, "field 'viewLimbs'", InclinationProgressView.class);
    target.viewVoice = Utils.findRequiredViewAsType(source, R.id.viewVoice, "field 'viewVoice'", InclinationProgressView.class);
    target.viewAV = Utils.findRequiredViewAsType(source, R.id.viewAV, "field 'viewAV'", InclinationProgressView.class);
    target.tvPotentialValue = Utils.findRequiredViewAsType(source, R.id.tvPotentialValue, "field 'tvPotentialValue'", TextView.class);
    target.tvPotentialValueTitle = Utils.findRequiredViewAsType(source, R.id.tvPotentialValueTitle, "field 'tvPotentialValueTitle'", TextView.class);
    target.tvThereforeValue = Utils.findRequiredViewAsType(source, R.id.tvThereforeValue, "field 'tvThereforeValue'", TextView.class);
    target.tvThereforeValueTitle = Utils.findRequiredViewAsType(source, R.id.tvThereforeValueTitle, "field 'tvThereforeValueTitle'", TextView.class);
    target.tvLearning = Utils.findRequiredViewAsType(source, R.id.tvLearning, "field 'tvLearning'", TextView.class);
    target.tvLearningTitle = Utils.findRequiredViewAsType(source, R.id.tvLearningTitle, "field 'tvLearningTitle'", TextView.class);
    target.tvArt = Utils.findRequiredViewAsType(source, R.id.tvArt, "field 'tvArt'", TextView.class);
    target.tvArtTitle = Utils.findRequiredViewAsType(source, R.id.tvArtTitle, "field 'tvArtTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGradeDesc = Utils.findRequiredViewAsType(source, R.id.tvGradeDesc, "field 'tvGradeDesc'", TextView.class);
    target.tvPostscript = Utils.findRequiredViewAsType(source, R.id.tvPostscript, "field 'tvPostscript'", TextView.class);
    target.ivEvaluationHeader = Utils.findRequiredViewAsType(source, R.id.ivEvaluationHeader, "field 'ivEvaluationHeader'", ImageView.class);
    // The eight DefaultItemView rows are bound one by one, so removing any one of these ids from
    // the layout makes the whole binding fail.
    target.viewEvaluationName = Utils.findRequiredViewAsType(source, R.id.viewEvaluationName, "field 'viewEvaluationName'", DefaultItemView.class);
    target.viewEvaluationSex = Utils.findRequiredViewAsType(source, R.id.viewEvaluationSex, "field 'viewEvaluationSex'", DefaultItemView.class);
    target.viewEvaluationPhone = Utils.findRequiredViewAsType(source, R.id.viewEvaluationPhone, "field 'viewEvaluationPhone'", DefaultItemView.class);
    target.viewEvaluationIdentity = Utils.findRequiredViewAsType(source, R.id.viewEvaluationIdentity, "field 'viewEvaluationIdentity'", DefaultItemView.class);
    target.viewEvaluationSchool = Utils.findRequiredViewAsType(source, R.id.viewEvaluationSchool, "field 'viewEvaluationSchool'", DefaultItemView.class);
    target.viewEvaluationClass = Utils.findRequiredViewAsType(source, R.id.viewEvaluationClass, "field 'viewEvaluationClass'", DefaultItemView.class);
    target.viewEvaluationCompany = Utils.findRequiredViewAsType(source, R.id.viewEvaluationCompany, "field 'viewEvaluationCompany'", DefaultItemView.class);
    target.viewEvaluationOther = Utils.findRequiredViewAsType(source, R.id.viewEvaluationOther, "field 'viewEvaluationOther'", DefaultItemView.class);
    target.tvWellKnownSaying = Utils.findRequiredViewAsType(source, R.id.tvWellKnownSaying, "field 'tvWellKnownSaying'", TextView.class);
    target.tvWellKnownSayingAuthor = Utils.findRequiredViewAsType(source, R.id.tvWellKnownSayingAuthor, "field 'tvWellKnownSayingAuthor'", TextView.class);
    // Binding only fetches this SimpleDraweeView and loads no image into it.
    target.sdvSpirit = Utils.findRequiredViewAsType(source, R.id.sdvSpirit, "field 'sdvSpirit'", SimpleDraweeView.class);
    target.tvSpiritDesc = Utils.findRequiredViewAsType(source, R.id.tvSpiritDesc, "field 'tvSpiritDesc'", TextView.class);
    target.tvSeeMoreAllData = Utils.findRequiredViewAsType(source, R.id.tvSeeMoreAllData, "field 'tvSeeMoreAllData'", TextView.class);
    target.tvReadMorePostscript = Utils.findRequiredViewAsType(source, R.id.tvReadMorePostscript, "field 'tvReadMorePostscript'", TextView.class);
    target.tvSpiritDetail = Utils.findRequiredViewAsType(source, R.id.tvSpiritDetail, "field 'tvSpiritDetail'", TextView.class);
    target.tvPersonalityTraitsDataInterpretation = Utils.findRequiredViewAsType(source, R.id.tvPersonalityTraitsDataInterpretation, "field 'tvPersonalityTraitsDataInterpretation'", TextView.class);
    target.tvThinkingTendencyDataInterpretation = Utils.findRequiredViewAsType(source, R.id.tvThinkingTendencyDataInterpretation, "field 'tvThinkingTendencyDataInterpretation'", TextView.class);
    target.tvLearningPowerDataInterpretation = Utils.findRequiredViewAsType(source, R.id.tvLearningPowerDataInterpretation, "field 'tvLearningPowerDataInterpretation'", TextView.class);
    target.tvMultipleIntelligenceDataInterpretation = Utils.findRequiredViewAsType(source, R.id.tvMultipleIntelligenceDataInterpretation, "field 'tvMultipleIntelligenceDataInterpretation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released. A
    // second call therefore sees null and throws IllegalStateException rather than doing nothing.
    PreviewPresentationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views. After unbind the
    // activity reads null from them and gets a NullPointerException if it uses one.
    target.titleBar = null;
    target.scrollView = null;
    target.viewDigest = null;
    target.viewMultiIntelligenceSorting = null;
    target.viewToPersonam = null;
    target.viewToSomeThing = null;
    target.viewLimbs = null;
    target.viewVoice = null;
    target.viewAV = null;
    target.tvPotentialValue = null;
    target.tvPotentialValueTitle = null;
    target.tvThereforeValue = null;
    target.tvThereforeValueTitle = null;
    target.tvLearning = null;
    target.tvLearningTitle = null;
    target.tvArt = null;
    target.tvArtTitle = null;
    target.tvName = null;
    target.tvGradeDesc = null;
    target.tvPostscript = null;
    target.ivEvaluationHeader = null;
    target.viewEvaluationName = null;
    target.viewEvaluationSex = null;
    target.viewEvaluationPhone = null;
    target.viewEvaluationIdentity = null;
    target.viewEvaluationSchool = null;
    target.viewEvaluationClass = null;
    target.viewEvaluationCompany = null;
    target.viewEvaluationOther = null;
    target.tvWellKnownSaying = null;
    target.tvWellKnownSayingAuthor = null;
    target.sdvSpirit = null;
    target.tvSpiritDesc = null;
    target.tvSeeMoreAllData = null;
    target.tvReadMorePostscript = null;
    target.tvSpiritDetail = null;
    target.tvPersonalityTraitsDataInterpretation = null;
    target.tvThinkingTendencyDataInterpretation = null;
    target.tvLearningPowerDataInterpretation = null;
    target.tvMultipleIntelligenceDataInterpretation = null;
  }
}
