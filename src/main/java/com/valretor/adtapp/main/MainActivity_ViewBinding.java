/*
 * Binds MainActivity.viewMenu to the BottomMenuView with id viewMenu. The view is found in the
 * window's decor view by default, or in a given source view. unbind clears the field.
 */
package com.valretor.adtapp.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adtapp.R;
import com.valretor.adtapp.widget.BottomMenuView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.viewMenu, "field 'viewMenu'", BottomMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind may be called only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMenu = null;
  }
}
