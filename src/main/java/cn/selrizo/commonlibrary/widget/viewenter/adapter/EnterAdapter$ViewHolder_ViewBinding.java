/*
 * Binds an EnterAdapter row holder's image view and two text views by finding them by id in the
 * row's root view. The constructor fills the holder's fields, and unbind sets them back to null.
 */
package cn.selrizo.commonlibrary.widget.viewenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EnterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterAdapter.ViewHolder target;

  @UiThread
  public EnterAdapter$ViewHolder_ViewBinding(EnterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, with an error naming the field, if the id is missing from the layout or
    // the view has another type.
    target.cmSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.cmSimpleDraweeView, "field 'cmSimpleDraweeView'", SimpleDraweeView.class);
    target.cmTvMainTitle = Utils.findRequiredViewAsType(source, R.id.cmTvMainTitle, "field 'cmTvMainTitle'", TextView.class);
    target.cmTvSecondary = Utils.findRequiredViewAsType(source, R.id.cmTvSecondary, "field 'cmTvSecondary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmSimpleDraweeView = null;
    target.cmTvMainTitle = null;
    target.cmTvSecondary = null;
  }
}
