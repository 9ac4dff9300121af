/*
 * ButterKnife binding for MallShopHomeActivity: the constructor fills garvifenListView from the
 * source view, and unbind drops the reference to the activity. A second unbind throws
 * IllegalStateException, and the activity's own field keeps its view.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.ui.listview.GarvifenListView;

public class MallShopHomeActivity_ViewBinding<T extends MallShopHomeActivity> implements Unbinder {
  protected T target;

  /**
   * R.id.garvifenListView must exist as a GarvifenListView in the bound layout; findRequiredViewAsType
   * throws otherwise.
   */
  public MallShopHomeActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.garvifenListView = Utils.findRequiredViewAsType(source, R.id.garvifenListView, "field 'garvifenListView'", GarvifenListView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
