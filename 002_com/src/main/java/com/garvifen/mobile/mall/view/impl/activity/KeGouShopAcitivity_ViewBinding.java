/*
 * Binds KeGouShopAcitivity's list, empty view and empty button from a root view, each looked up by
 * id with a type check that throws if it is missing, and nulls the three fields again on unbind.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.ui.listview.GarvifenListView;

public class KeGouShopAcitivity_ViewBinding<T extends KeGouShopAcitivity> implements Unbinder {
  protected T target;

  public KeGouShopAcitivity_ViewBinding(T target, View source) {
    this.target = target;

    target.garvifenListView = Utils.findRequiredViewAsType(source, R.id.garvifenListView, "field 'garvifenListView'", GarvifenListView.class);
    target.emptyViewContent = Utils.findRequiredViewAsType(source, R.id.emptyViewContent, "field 'emptyViewContent'", LinearLayout.class);
    target.tvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.emptyBtn, "field 'tvEmptyBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.garvifenListView = null;
    target.emptyViewContent = null;
    target.tvEmptyBtn = null;

    this.target = null;
  }
}
