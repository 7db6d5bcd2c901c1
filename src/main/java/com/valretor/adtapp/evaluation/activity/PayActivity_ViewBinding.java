/*
 * Butter Knife view binder for PayActivity: the constructor looks up each @BindView id in the
 * given root view and assigns it to the matching activity field, and unbind clears those fields
 * again. It must be constructed after the layout is set and unbound at most once.
 */
package com.valretor.adtapp.evaluation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // With no root given, it searches the window's decor view, which holds the whole inflated
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change surfaces here rather than as a later null view.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llWxChatPayContainer = Utils.findRequiredViewAsType(source, R.id.llWxChatPayContainer, "field 'llWxChatPayContainer'", LinearLayout.class);
    target.tvWxChatPayLogo = Utils.findRequiredViewAsType(source, R.id.tvWxChatPayLogo, "field 'tvWxChatPayLogo'", TextView.class);
    target.tvWxChatOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvWxChatOriginalPrice, "field 'tvWxChatOriginalPrice'", TextView.class);
    target.tvWxChatPayPrice = Utils.findRequiredViewAsType(source, R.id.tvWxChatPayPrice, "field 'tvWxChatPayPrice'", TextView.class);
    target.llZhifubaoPayContainer = Utils.findRequiredViewAsType(source, R.id.llZhifubaoPayContainer, "field 'llZhifubaoPayContainer'", LinearLayout.class);
    target.tvZhifubaoPayLogo = Utils.findRequiredViewAsType(source, R.id.tvZhifubaoPayLogo, "field 'tvZhifubaoPayLogo'", TextView.class);
    target.tvZhifubaoOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvZhifubaoOriginalPrice, "field 'tvZhifubaoOriginalPrice'", TextView.class);
    target.tvZhifubaoPayPrice = Utils.findRequiredViewAsType(source, R.id.tvZhifubaoPayPrice, "field 'tvZhifubaoPayPrice'", TextView.class);
    target.llBankCardPayContainer = Utils.findRequiredViewAsType(source, R.id.llBankCardPayContainer, "field 'llBankCardPayContainer'", LinearLayout.class);
    target.tvBankCardOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvBankCardOriginalPrice, "field 'tvBankCardOriginalPrice'", TextView.class);
    target.tvBankCardPayPrice = Utils.findRequiredViewAsType(source, R.id.tvBankCardPayPrice, "field 'tvBankCardPayPrice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views; any use of them after
    // unbind will fail.
    target.titleBar = null;
    target.llContainer = null;
    target.llWxChatPayContainer = null;
    target.tvWxChatPayLogo = null;
    target.tvWxChatOriginalPrice = null;
    target.tvWxChatPayPrice = null;
    target.llZhifubaoPayContainer = null;
    target.tvZhifubaoPayLogo = null;
    target.tvZhifubaoOriginalPrice = null;
    target.tvZhifubaoPayPrice = null;
    target.llBankCardPayContainer = null;
    target.tvBankCardOriginalPrice = null;
    target.tvBankCardPayPrice = null;
    target.tvSubmit = null;
  }
}
