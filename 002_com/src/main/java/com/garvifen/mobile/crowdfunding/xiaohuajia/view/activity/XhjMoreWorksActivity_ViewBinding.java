/*
 * Binds the five views the activity marks with BindView, looking each one up by id in the given
 * source view. Lookups are made through Utils' required-view helpers, and four of them are also
 * checked against an expected class. unbind sets every bound field back to null and drops the
 * target reference.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.GarvifenRecyclerView;

public class XhjMoreWorksActivity_ViewBinding<T extends XhjMoreWorksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XhjMoreWorksActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xiaohj_actionbar = Utils.findRequiredView(source, R.id.xiaohj_actionbar, "field 'xiaohj_actionbar'");
    target.xiaohj_title_back = Utils.findRequiredViewAsType(source, R.id.xiaohj_title_back, "field 'xiaohj_title_back'", ImageView.class);
    target.xiaohj_title = Utils.findRequiredViewAsType(source, R.id.xiaohj_title, "field 'xiaohj_title'", TextView.class);
    target.select_school = Utils.findRequiredViewAsType(source, R.id.select_school, "field 'select_school'", TextView.class);
    target.cur_school_recyclerview = Utils.findRequiredViewAsType(source, R.id.cur_school_recyclerview, "field 'cur_school_recyclerview'", GarvifenRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xiaohj_actionbar = null;
    target.xiaohj_title_back = null;
    target.xiaohj_title = null;
    target.select_school = null;
    target.cur_school_recyclerview = null;

    // Dropping the reference lets the activity be collected and marks the bindings as cleared.
    this.target = null;
  }
}
