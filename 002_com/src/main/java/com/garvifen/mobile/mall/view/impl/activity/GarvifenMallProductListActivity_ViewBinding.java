/*
 * Binds GarvifenMallProductListActivity's nine annotated view fields from a root view and clears
 * them on unbind. The constructor resolves each id under source with a type check and writes the
 * view into the target; unbind nulls the same nine fields and then the target reference.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.widget.GarvifenViewPager;
import com.garvifen.mobile.view.PagerIndexView;

public class GarvifenMallProductListActivity_ViewBinding<T extends GarvifenMallProductListActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view is of another class, so the
   * layout must contain all nine ids with these types.
   */
  public GarvifenMallProductListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", GarvifenViewPager.class);
    target.pagerIndexView = Utils.findRequiredViewAsType(source, R.id.viewPageIndexView, "field 'pagerIndexView'", PagerIndexView.class);
    target.tvLabelNewest = Utils.findRequiredViewAsType(source, R.id.labelNewest, "field 'tvLabelNewest'", TextView.class);
    target.tvLabelXiaoliang = Utils.findRequiredViewAsType(source, R.id.labelXiaoliang, "field 'tvLabelXiaoliang'", TextView.class);
    target.tvLabelRenQi = Utils.findRequiredViewAsType(source, R.id.labelRenQi, "field 'tvLabelRenQi'", TextView.class);
    target.tvLabelJifen = Utils.findRequiredViewAsType(source, R.id.labelJifen, "field 'tvLabelJifen'", TextView.class);
    target.imgJifenUp = Utils.findRequiredViewAsType(source, R.id.jifen_up_indicator, "field 'imgJifenUp'", ImageView.class);
    target.imgJifenDown = Utils.findRequiredViewAsType(source, R.id.jifen_down_indicator, "field 'imgJifenDown'", ImageView.class);
    target.garvifenListView = Utils.findRequiredViewAsType(source, R.id.garvifenListView, "field 'garvifenListView'", GarvifenListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pagerIndexView = null;
    target.tvLabelNewest = null;
    target.tvLabelXiaoliang = null;
    target.tvLabelRenQi = null;
    target.tvLabelJifen = null;
    target.imgJifenUp = null;
    target.imgJifenDown = null;
    target.garvifenListView = null;

    this.target = null;
  }
}
