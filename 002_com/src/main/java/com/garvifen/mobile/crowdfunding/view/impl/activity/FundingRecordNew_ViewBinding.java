/*
 * ButterKnife binding for FundingRecordNew. The constructor finds the pager, toolbar and both tab
 * views in the source view, stores them in the activity's fields and wires both tabs to toggle
 * through debouncing click listeners. unbind clears those fields and listeners. A second unbind
 * throws, because the first one sets target to null.
 */
package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

public class FundingRecordNew_ViewBinding<T extends FundingRecordNew> implements Unbinder {
  protected T target;

  /**
   * The two tab views are kept so unbind can detach their click listeners.
   */
  private View view2131624312;

  private View view2131624313;

  @UiThread
  public FundingRecordNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.ivProjectA, "field 'ivProjectA' and method 'toggle'");
    target.ivProjectA = Utils.castView(view, R.id.ivProjectA, "field 'ivProjectA'", TextView.class);
    view2131624312 = view;
    // DebouncingOnClickListener passes clicks to doClick while filtering rapid repeats, so a
    // double tap calls toggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProjectB, "field 'ivProjectB' and method 'toggle'");
    target.ivProjectB = Utils.castView(view, R.id.ivProjectB, "field 'ivProjectB'", TextView.class);
    view2131624313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.toolbar = null;
    target.ivProjectA = null;
    target.ivProjectB = null;

    // Detaching the listeners releases their references to the target before the held views are
    // dropped.
    view2131624312.setOnClickListener(null);
    view2131624312 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;

    this.target = null;
  }
}
