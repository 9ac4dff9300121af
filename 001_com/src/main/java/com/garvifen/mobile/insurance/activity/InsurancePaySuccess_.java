/*
 * Subclass of InsurancePaySuccess that connects the annotated fields and init to the activity
 * lifecycle. onCreate installs its own view-change notifier around the parent's onCreate and then
 * sets the layout. Each setContentView call tells the notifier, which calls onViewChanged to look
 * up every @ViewById field by id and then run init. The nested IntentBuilder_ builds an intent for
 * this class from a context, a framework fragment or a support fragment, and starts it.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsurancePaySuccess_
  extends InsurancePaySuccess
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this instance; onViewChanged is registered on it during onCreate, and it
   * fires after every setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This notifier is installed only while the parent's onCreate runs, so the registration in
    // injectExtras_ goes to this instance's notifier. The previous notifier is put back
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    injectExtras_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged and therefore init, after the parent's
    // onCreate has finished.
    setContentView(R.layout.act_insurance_pay_success);
  }

  private void injectExtras_(Bundle extras) {
    // Reads nothing from the bundle; it only registers this activity with the notifier that
    // onCreate has just installed.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Every view field is assigned before init runs, because init and its helpers dereference
    // them.
    this.amountView = ((TextView) hasViews.findViewById(R.id.amount));
    this.startDateView = ((TextView) hasViews.findViewById(R.id.start_date));
    this.backDateView = ((TextView) hasViews.findViewById(R.id.back_date));
    this.userView = hasViews.findViewById(R.id.user);
    this.orderView = hasViews.findViewById(R.id.order);
    this.buyAmountView = hasViews.findViewById(R.id.buy_amount);
    this.confirmButton = ((Button) hasViews.findViewById(R.id.confirm));
    this.applyView = hasViews.findViewById(R.id.apply_view);
    this.topView = hasViews.findViewById(R.id.top_view);
    this.middleView = hasViews.findViewById(R.id.middle_view);
    this.applyImageView = ((ImageView) hasViews.findViewById(R.id.apply_img));
    this.infoView = hasViews.findViewById(R.id.info);
    this.payInfoView = ((TextView) hasViews.findViewById(R.id.pay_info));
    this.alertView = ((TextView) hasViews.findViewById(R.id.alert_view));
    init();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<InsurancePaySuccess_.IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, InsurancePaySuccess_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), InsurancePaySuccess_.class);
      this.fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), InsurancePaySuccess_.class);
      this.fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The start path depends on what the builder was created from: a support fragment first,
      // then a framework fragment, then an Activity context through ActivityCompat. A context that
      // is not an Activity falls back to startActivity, so no result is delivered. The
      // support-fragment call passes no options bundle.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      }
      else {
        this.context.startActivity(this.intent, this.lastOptions);
      }

      return new PostActivityStarter(this.context);
    }
  }
}
