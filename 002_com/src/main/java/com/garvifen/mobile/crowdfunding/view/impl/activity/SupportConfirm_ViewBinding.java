package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;

/**
 * Binds SupportConfirm's @BindView fields (what ButterKnife's processor makes; the build runs no processor).
 */
public class SupportConfirm_ViewBinding<T extends SupportConfirm> implements Unbinder {
  protected T target;

  @UiThread
  public SupportConfirm_ViewBinding(T target, View source) {
    this.target = target;
    target.user_view = Utils.findRequiredView(source, R.id.user_view, "field 'user_view'");
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", RelativeLayout.class);
    target.wtSupportFee = Utils.findRequiredView(source, R.id.wtSupportFee, "field 'wtSupportFee'");
    target.wtFreightFee = Utils.findRequiredView(source, R.id.wtFreightFee, "field 'wtFreightFee'");
    target.wtTotalFee = Utils.findRequiredView(source, R.id.wtTotalFee, "field 'wtTotalFee'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.confirmSupport = Utils.findRequiredViewAsType(source, R.id.confirmSupport, "field 'confirmSupport'", Button.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'tvReward'", TextView.class);
    target.rb_with_invoice = Utils.findRequiredViewAsType(source, R.id.rb_with_invoice, "field 'rb_with_invoice'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.user_view = null;
    target.addressView = null;
    target.wtSupportFee = null;
    target.wtFreightFee = null;
    target.wtTotalFee = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.mark = null;
    target.clear = null;
    target.confirmSupport = null;
    target.tvReward = null;
    target.rb_with_invoice = null;
    this.target = null;
  }
}
