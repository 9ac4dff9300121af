/*
 * Binds DuihuanRecordActivity's annotated fields to views under a given root and clears them
 * again. The constructor looks each field's view up by id under source and stores it in the
 * target; unbind nulls the same fields so the activity no longer holds the views, and a binder can
 * be unbound only once.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.ui.listview.GarvifenListView;

public class DuihuanRecordActivity_ViewBinding<T extends DuihuanRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Each typed lookup uses Utils.findRequiredViewAsType, which throws if the id is absent under
   * source or the view has another class, so a layout lacking any of these twelve ids fails here.
   */
  public DuihuanRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llAllOrder = Utils.findRequiredViewAsType(source, R.id.integral_all_order, "field 'llAllOrder'", LinearLayout.class);
    target.llWaitOrder = Utils.findRequiredViewAsType(source, R.id.integral_waite_order, "field 'llWaitOrder'", LinearLayout.class);
    target.llSendOrder = Utils.findRequiredViewAsType(source, R.id.integral_send_order, "field 'llSendOrder'", LinearLayout.class);
    target.llCompleteOrder = Utils.findRequiredViewAsType(source, R.id.integral_complite_order, "field 'llCompleteOrder'", LinearLayout.class);
    target.imgCompleteOrder = Utils.findRequiredViewAsType(source, R.id.integral_complite_order_img, "field 'imgCompleteOrder'", ImageView.class);
    target.imgSendOrder = Utils.findRequiredViewAsType(source, R.id.integral_send_order_img, "field 'imgSendOrder'", ImageView.class);
    target.imgWaitOrder = Utils.findRequiredViewAsType(source, R.id.integral_waite_order_img, "field 'imgWaitOrder'", ImageView.class);
    target.imgAllOrder = Utils.findRequiredViewAsType(source, R.id.integral_all_order_img, "field 'imgAllOrder'", ImageView.class);
    target.garvifenListView = Utils.findRequiredViewAsType(source, R.id.garvifenListView, "field 'garvifenListView'", GarvifenListView.class);
    // emptyViewContent is declared as a plain View, so it is fetched without a type check.
    target.emptyViewContent = Utils.findRequiredView(source, R.id.integral_order_empty_view, "field 'emptyViewContent'");
    target.tvEmtpy = Utils.findRequiredViewAsType(source, R.id.integral_order_empty_text, "field 'tvEmtpy'", TextView.class);
    target.btnGuang = Utils.findRequiredViewAsType(source, R.id.integral_order_empty_btn, "field 'btnGuang'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAllOrder = null;
    target.llWaitOrder = null;
    target.llSendOrder = null;
    target.llCompleteOrder = null;
    target.imgCompleteOrder = null;
    target.imgSendOrder = null;
    target.imgWaitOrder = null;
    target.imgAllOrder = null;
    target.garvifenListView = null;
    target.emptyViewContent = null;
    target.tvEmtpy = null;
    target.btnGuang = null;

    // Dropping the target reference is what marks this binder as already unbound.
    this.target = null;
  }
}
