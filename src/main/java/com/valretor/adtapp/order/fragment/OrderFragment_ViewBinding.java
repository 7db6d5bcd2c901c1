/*
 * Binds an OrderFragment to its layout: the constructor finds the refresh layout, the load-more
 * container and the list in source by id and stores them in the fragment, and unbind clears all
 * three.
 */
package com.valretor.adtapp.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.valretor.adtapp.R;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // If the id is absent or the view is not of the requested class, the lookup throws and names
    // the field, so binding fails at once.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.loadMoreLayout, "field 'loadMoreLayout'", LoadMoreRecylerContainer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // The second unbind sees the nulled target and throws, which reports a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadMoreLayout = null;
    target.recyclerView = null;
  }
}
