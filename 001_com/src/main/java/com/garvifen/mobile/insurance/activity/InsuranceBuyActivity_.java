/*
 * Subclass that binds the views of the act_insurance_buy layout into InsuranceBuyActivity's fields
 * and then starts its setup. onCreate registers this instance on a private OnViewChangedNotifier
 * and sets the layout. Every setContentView overload fires that notifier, and onViewChanged then
 * looks up thirty views by id and calls afterViews. The static intent methods return an
 * IntentBuilder_ for this class, so the purchase screen can be started from a Context, a framework
 * Fragment or a support Fragment.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.html.TextViewWithLinks;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceBuyActivity_ extends InsuranceBuyActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; bindHelper registers this activity on it while it is the current
   * notifier.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Only bindHelper and super.onCreate run with the private notifier current. The previous
    // notifier is restored before the layout is set, so other components keep their own.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    bindHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, so afterViews runs at the end of onCreate, once all fields are
    // bound.
    setContentView(R.layout.act_insurance_buy);
  }

  private void bindHelper(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload fires the notifier only after super has attached the hierarchy; a second call
   * binds every field again and reruns afterViews.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }

  /**
   * Fields are matched by id and not by name, so check the id before renaming: for example,
   * riskRow comes from address_select, agencyLink from done and riskTypeLink from cancel.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    this.countDesc = ((TextView)hasViews.findViewById(R.id.count_des));
    this.contentScroll = ((ScrollView)hasViews.findViewById(R.id.content_view));
    this.unitPrice = ((TextView)hasViews.findViewById(R.id.price));
    this.countInput = ((EditText)hasViews.findViewById(R.id.count));
    this.increaseButton = ((Button)hasViews.findViewById(R.id.plus));
    this.decreaseButton = ((Button)hasViews.findViewById(R.id.minus));
    this.totalAmount = ((TextView)hasViews.findViewById(R.id.amount));
    this.amountHint = ((TextView)hasViews.findViewById(R.id.service));
    this.spareLabel = ((TextView)hasViews.findViewById(R.id.type));
    // These rows are kept as plain Views; the casts elsewhere fix the types the parent must
    // declare, such as EditText for countInput and CheckBox for agreeCheckBox.
    this.bankSelectRow = hasViews.findViewById(R.id.type_item);
    this.addressRow = hasViews.findViewById(R.id.service_item);
    this.infoIcon = ((ImageView)hasViews.findViewById(R.id.service_info));
    this.nameRow = hasViews.findViewById(R.id.name);
    this.idRow = hasViews.findViewById(R.id.idcard);
    this.mobileRow = hasViews.findViewById(R.id.phone);
    this.addressInputRow = hasViews.findViewById(R.id.address);
    this.emailRow = hasViews.findViewById(R.id.email);
    this.bankCardRow = hasViews.findViewById(R.id.bankcard);
    this.agreeCheckBox = ((CheckBox)hasViews.findViewById(R.id.checkbox));
    this.buyButton = ((Button)hasViews.findViewById(R.id.buy));
    this.bankListLink = ((TextView)hasViews.findViewById(R.id.bank));
    // The mask, the panel and the wheel container come from separate ids, so each one can be shown
    // or hidden on its own.
    this.pickerMask = hasViews.findViewById(R.id.hide_view);
    this.pickerPanel = hasViews.findViewById(R.id.dialog_view);
    this.riskRow = hasViews.findViewById(R.id.address_select);
    this.addressText = ((TextView)hasViews.findViewById(R.id.address_des));
    // contractText must be declared as TextViewWithLinks in the parent, because the cast is to
    // that class and not to a plain TextView.
    this.contractText = ((TextViewWithLinks)hasViews.findViewById(R.id.contract_info));
    this.wheelContainer = hasViews.findViewById(R.id.wheel_address);
    this.agencyLink = ((TextView)hasViews.findViewById(R.id.done));
    this.riskTypeLink = ((TextView)hasViews.findViewById(R.id.cancel));
    // loadFailedView is the last field bound; afterViews can use every field above.
    this.loadFailedView = hasViews.findViewById(R.id.failed_view);

    // Setup is called afterViews here, not initViews as in the other activities, so the parent
    // method must keep that name.
    afterViews();
  }

  /**
   * The Fragment constructors take the fragment's activity as the context and keep the fragment so
   * that startForResult can deliver the result to it.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<InsuranceBuyActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, InsuranceBuyActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), InsuranceBuyActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), InsuranceBuyActivity_.class);
      this.supportFragment = supportFragment;
    }

    /**
     * The order is support fragment, framework fragment, then an Activity context. With a plain
     * Context the activity is started without a result, so requestCode is dropped.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
