/*
 * ButterKnife binding for MyFavoriteActivity. The constructor assigns the list, the empty-state
 * container and its button. unbind forgets the activity and throws IllegalStateException if called
 * twice.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.ui.listview.GarvifenListView;

public class MyFavoriteActivity_ViewBinding<T extends MyFavoriteActivity> implements Unbinder {
  protected T target;

  /**
   * Each ID must exist in the source view with the stated type, or findRequiredViewAsType throws.
   */
  public MyFavoriteActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.garvifenListView = Utils.findRequiredViewAsType(source, R.id.garvifenListView, "field 'garvifenListView'", GarvifenListView.class);
    target.emptyViewContent = Utils.findRequiredViewAsType(source, R.id.emptyViewContent, "field 'emptyViewContent'", LinearLayout.class);
    target.emptyBtn = Utils.findRequiredViewAsType(source, R.id.emptyBtn, "field 'emptyBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
