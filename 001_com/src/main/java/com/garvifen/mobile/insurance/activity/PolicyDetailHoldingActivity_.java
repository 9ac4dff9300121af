/*
 * Connects the layout to PolicyDetailHoldingActivity. During onCreate it registers itself for
 * view-change notices; setting the content view then triggers onViewChanged, which looks up each
 * view by id into the parent's fields and finally calls init. The static intent methods return a
 * builder that launches this subclass from a context, a platform fragment or a support fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolicyDetailHoldingActivity_
  extends PolicyDetailHoldingActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this instance. It is made the current notifier only around super.onCreate,
   * so the registration in injectExtras_ attaches to it and not to another screen's notifier.
   */
  private final OnViewChangedNotifier lifecycleHelper_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored right after super.onCreate. The layout is set only after
    // that, so onViewChanged and init run once the base onCreate has finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper_);
    injectExtras_ ();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.act_policy_detail_holding);
  }

  private void injectExtras_() {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each setContentView overload notifies listeners after the view tree is in place, so
   * onViewChanged, and with it init, reruns on every call.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView (layoutResID);
    lifecycleHelper_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView (view, params);
    lifecycleHelper_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView (view);
    lifecycleHelper_.notifyViewChanged(this);
  }

  public static PolicyDetailHoldingActivity_.IntentBuilder_ intent(Context context) {
    return new PolicyDetailHoldingActivity_.IntentBuilder_ (context);
  }

  public static PolicyDetailHoldingActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PolicyDetailHoldingActivity_.IntentBuilder_ (fragment);
  }

  public static PolicyDetailHoldingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new PolicyDetailHoldingActivity_.IntentBuilder_ (fragment);
  }

  /**
   * Several fields read ids with different names, for example scrollView from refreshView,
   * principal from totalBuy, holdPeriod from suggestHoldTime and insuranceCapital from
   * policyMoney. Renaming a layout id needs the matching change here. init is called last because
   * every step in it uses these views.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    scrollView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.refreshView));
    productName = ((TextView) hasViews.findViewById(R.id.productName));
    totalEarnings = ((TextView) hasViews.findViewById(R.id.totalEarnings));
    yesterdayEarnings = ((TextView) hasViews.findViewById(R.id.yestodayEarnings));
    principal = ((TextView) hasViews.findViewById(R.id.totalBuy));
    insuranceCapital = ((TextView) hasViews.findViewById(R.id.policyMoney));
    insuranceNo = ((TextView) hasViews.findViewById(R.id.insuranceNo));
    buyTime = ((TextView) hasViews.findViewById(R.id.buyTime));
    holdPeriod = ((TextView) hasViews.findViewById(R.id.suggestHoldTime));
    userName = ((TextView) hasViews.findViewById(R.id.userName));
    userIdCard = ((TextView) hasViews.findViewById(R.id.userIdcard));
    userPhone = ((TextView) hasViews.findViewById(R.id.userPhone));
    userEmail = ((TextView) hasViews.findViewById(R.id.userEmail));
    viewPolicyLayout = ((RelativeLayout) hasViews.findViewById(R.id.viewPolicy));
    policyTitleLayout = ((RelativeLayout) hasViews.findViewById(R.id.policyTitle));
    transferButton = ((Button) hasViews.findViewById(R.id.transfer));
    buyAgainButton = ((Button) hasViews.findViewById(R.id.buyAgain));
    policyStatusText = ((TextView) hasViews.findViewById(R.id.insurance_policy_status));
    yesterdayTipIcon = ((ImageView) hasViews.findViewById(R.id.yestodayEarningsTip));
    policyIcon = ((ImageView) hasViews.findViewById(R.id.right_btn_two));
    init ();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<PolicyDetailHoldingActivity_.IntentBuilder_>
  {

    /**
     * At most one of these two fields is set, depending on which constructor was used;
     * startForResult checks them to pick the launcher.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PolicyDetailHoldingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PolicyDetailHoldingActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PolicyDetailHoldingActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Launch order: the support fragment (without lastOptions), then the platform fragment, then
     * an Activity context. Any other context falls back to plain startActivity, which delivers no
     * result for requestCode.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult (intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
