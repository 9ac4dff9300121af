/*
 * Subclass that puts InsuranceApplySuccess on screen and binds its views. onCreate registers this
 * instance on a private OnViewChangedNotifier and then sets the layout. Each setContentView
 * overload fires that notifier, and its callback onViewChanged fills the parent's annotated view
 * fields by id before calling initViews. The static intent methods return an IntentBuilder_ aimed
 * at this class, so the screen can be started from a Context, a framework Fragment or a support
 * Fragment.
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
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceApplySuccess_ extends InsuranceApplySuccess
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; it receives this activity's listener registration during onCreate.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The private notifier is made current only while bindHelper and super.onCreate run, so the
    // registration reaches this instance's notifier. The previous notifier is restored before the
    // layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    bindHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here fires onViewChanged, so views are bound and initViews runs as the
    // last step of onCreate.
    setContentView(R.layout.act_insurance_apply_success);
  }

  private void bindHelper(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * The notifier fires only after super has installed the hierarchy, so findViewById can see the
   * new views; any later setContentView binds the fields again and reruns initViews.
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
   * The three rows are kept as plain Views, while the confirm and alert views are cast to Button
   * and TextView. initViews comes last because it dereferences every one of these fields.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    this.userView = hasViews.findViewById(R.id.user);
    this.orderView = hasViews.findViewById(R.id.order);
    this.buyAmountView = hasViews.findViewById(R.id.buy_amount);
    this.confirmButton = ((Button)hasViews.findViewById(R.id.confirm));
    this.alertView = ((TextView)hasViews.findViewById(R.id.alert_view));
    initViews();
  }

  /**
   * The Fragment constructors use the fragment's activity as the context and keep the fragment, so
   * startForResult can route the result back to it.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<InsuranceApplySuccess_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, InsuranceApplySuccess_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), InsuranceApplySuccess_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), InsuranceApplySuccess_.class);
      this.supportFragment = supportFragment;
    }

    /**
     * Launch targets are tried in order: support fragment, framework fragment, then an Activity
     * context. Any other context cannot receive a result, so the activity is started plainly and
     * requestCode has no effect.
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
