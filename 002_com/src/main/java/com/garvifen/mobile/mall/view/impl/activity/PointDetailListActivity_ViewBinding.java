/*
 * ButterKnife binding for PointDetailListActivity: the constructor requires garvifenListView and
 * emptyView with the stated types and throws otherwise. unbind releases the activity reference and
 * throws IllegalStateException on a second call.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.ui.listview.GarvifenListView;

public class PointDetailListActivity_ViewBinding<T extends PointDetailListActivity> implements Unbinder {
  protected T target;

  public PointDetailListActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.garvifenListView = Utils.findRequiredViewAsType(source, R.id.garvifenListView, "field 'garvifenListView'", GarvifenListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
