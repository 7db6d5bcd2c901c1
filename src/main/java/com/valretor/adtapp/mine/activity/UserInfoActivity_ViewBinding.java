/*
 * Binds the views of the user-info screen to UserInfoActivity's fields and releases them again.
 * The one-argument constructor takes the window's decor view as the search root and hands off to
 * the two-argument one, which looks up each id and casts it to the field's type. unbind clears the
 * stored target before the fields, so a second call throws instead of running twice.
 */
package com.valretor.adtapp.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.mine.widget.HeaderItemView;
import com.valretor.adtapp.widget.MineDefaultItemView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. After unbind it is null, which is how a repeated unbind
   * is detected.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type stops binding with an
    // exception that names the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeader'", HeaderItemView.class);
    target.viewUserNo = Utils.findRequiredViewAsType(source, R.id.viewUserNo, "field 'viewUserNo'", DefaultItemView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", DefaultItemView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", DefaultItemView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
    target.viewMailbox = Utils.findRequiredViewAsType(source, R.id.viewMailbox, "field 'viewMailbox'", DefaultItemView.class);
    target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tvQuit, "field 'tvQuit'", TextView.class);
    target.viewAccountCancellation = Utils.findRequiredViewAsType(source, R.id.viewAccountCancellation, "field 'viewAccountCancellation'", MineDefaultItemView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.tvPrivacyAgreement, "field 'tvPrivacyAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes the null check above fire on any later call.
    this.target = null;

    // Dropping these references leaves the activity's fields null, so code that runs after unbind
    // must not touch them.
    target.titleBar = null;
    target.llContainer = null;
    target.viewHeader = null;
    target.viewUserNo = null;
    target.tvNickname = null;
    target.viewName = null;
    target.viewBirthday = null;
    target.viewMailbox = null;
    target.tvQuit = null;
    target.viewAccountCancellation = null;
    target.tvUserAgreement = null;
    target.tvPrivacyAgreement = null;
  }
}
