package com.garvifen.mobile.mall.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;

public class MyMallPointActivity_ViewBinding<T extends MyMallPointActivity> implements Unbinder {
  protected T target;

  /**
   * Binds ten views, and every ID must exist in act_my_mall_point with the stated type or binding
   * throws. duihuanList must be a RecyclerView because MyMallPointActivity sets an adapter and
   * layout manager on it. The five clickable areas receive the shared click listener after this.
   */
  public MyMallPointActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.pointValue = Utils.findRequiredViewAsType(source, R.id.pointValue, "field 'pointValue'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.memberLevel = Utils.findRequiredViewAsType(source, R.id.memberLevel, "field 'memberLevel'", ImageView.class);
    target.pointDetailContent = Utils.findRequiredViewAsType(source, R.id.pointDetailContent, "field 'pointDetailContent'", RelativeLayout.class);
    target.shopPointCanBuyContent = Utils.findRequiredViewAsType(source, R.id.shopPointCanBuyContent, "field 'shopPointCanBuyContent'", RelativeLayout.class);
    target.myAttenttionContent = Utils.findRequiredViewAsType(source, R.id.myAttenttionContent, "field 'myAttenttionContent'", RelativeLayout.class);
    target.duihuanContent = Utils.findRequiredViewAsType(source, R.id.duihuanContent, "field 'duihuanContent'", RelativeLayout.class);
    target.duihuanList = Utils.findRequiredViewAsType(source, R.id.duihuanList, "field 'duihuanList'", RecyclerView.class);
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.listEmptyView, "field 'listEmptyView'", LinearLayout.class);
    target.guangguang = Utils.findRequiredViewAsType(source, R.id.guangguang, "field 'guangguang'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
