/*
 * Connects the layout to PolicyDetailOutActivity. During onCreate it registers for view-change
 * notices; setContentView then triggers onViewChanged, which fills the parent's view fields by id
 * and calls init. The static intent methods return a builder that starts this subclass from a
 * context, a platform fragment or a support fragment.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolicyDetailOutActivity_
  extends PolicyDetailOutActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Instance notifier installed as current only while super.onCreate runs, so injectExtras_
   * registers this screen on it alone.
   */
  private final OnViewChangedNotifier lifecycleHelper_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The prior notifier is put back before the layout is set, so view lookup and init follow the
    // base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper_);
    injectExtras_ ();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.act_policy_detail_out);
  }

  private void injectExtras_() {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload notifies after the content is attached, so onViewChanged and init rerun on every
   * setContentView call.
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

  public static PolicyDetailOutActivity_.IntentBuilder_ intent(Context context) {
    return new PolicyDetailOutActivity_.IntentBuilder_ (context);
  }

  public static PolicyDetailOutActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PolicyDetailOutActivity_.IntentBuilder_ (fragment);
  }

  public static PolicyDetailOutActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new PolicyDetailOutActivity_.IntentBuilder_ (fragment);
  }

  /**
   * Several fields use ids with other names: redeemAmount from policyOutMoney, gainAmount from
   * policyRealMoney, feeAmount from poundage, feeTip from poundageTip, and redeemDay from outTime.
   * Layout id changes must be matched here. init runs last because it uses these views.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    outBuyAgainButton = ((TextView) hasViews.findViewById(R.id.outBuyAgain));
    scrollView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.refreshView));
    policyTitleLayout = ((RelativeLayout) hasViews.findViewById(R.id.policyTitle));
    productName = ((TextView) hasViews.findViewById(R.id.productName));
    policyId = ((TextView) hasViews.findViewById(R.id.policyId));
    policyState = ((TextView) hasViews.findViewById(R.id.policyState));
    policyStateTip = ((TextView) hasViews.findViewById(R.id.policyStateTip));
    redeemAmount = ((TextView) hasViews.findViewById(R.id.policyOutMoney));
    gainAmount = ((TextView) hasViews.findViewById(R.id.policyRealMoney));
    feeAmount = ((TextView) hasViews.findViewById(R.id.poundage));
    feeTip = ((TextView) hasViews.findViewById(R.id.poundageTip));
    buyTime = ((TextView) hasViews.findViewById(R.id.buyTime));
    redeemDay = ((TextView) hasViews.findViewById(R.id.outTime));
    init ();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<PolicyDetailOutActivity_.IntentBuilder_>
  {

    /**
     * Only one of these two fields is set, by the matching constructor; startForResult checks them
     * in turn.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PolicyDetailOutActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PolicyDetailOutActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PolicyDetailOutActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Prefers the support fragment (which gets no lastOptions), then the platform fragment, then
     * an Activity context. A non-Activity context uses plain startActivity, so no result comes
     * back for requestCode.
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
