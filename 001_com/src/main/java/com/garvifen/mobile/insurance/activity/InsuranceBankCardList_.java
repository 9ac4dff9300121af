/*
 * Subclass that puts InsuranceBankCardList on screen and binds its views. During onCreate it
 * registers itself on its own OnViewChangedNotifier and then sets act_insurance_bankcard_list.
 * Every setContentView overload fires the notifier, so onViewChanged fills the five annotated
 * fields by id and then runs initViews. The static intent factories return an IntentBuilder_ that
 * targets this class, so callers can start the list from a Context, a framework Fragment or a
 * support Fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceBankCardList_ extends InsuranceBankCardList
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this instance; the listener registered in bindHelper is attached to it.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The private notifier stays current only around bindHelper and super.onCreate, so this
    // instance's registration is not lost to a shared notifier. The caller's notifier is restored
    // before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    bindHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This setContentView fires onViewChanged, which makes initViews, and with it the first
    // bank-card load, the last step of onCreate.
    setContentView(R.layout.act_insurance_bankcard_list);
  }

  private void bindHelper(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload notifies only after super has attached the views; calling it again binds the
   * fields again and reruns initViews, which starts another load.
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
   * listView is not bound here; initViews derives it from listContainer. All five fields must be
   * set before initViews, because initViews uses each of them immediately.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    this.listContainer = ((PullToRefreshListView)hasViews.findViewById(R.id.pullToRefreshListView));
    this.emptyDataView = ((LinearLayout)hasViews.findViewById(R.id.empty_data_view));
    this.emptyDataText = ((TextView)hasViews.findViewById(R.id.empty_data_view_text));
    this.loadingView = ((GarvifenLoadingView)hasViews.findViewById(R.id.loading));
    this.bottomButton = ((Button)hasViews.findViewById(R.id.btn_bottom));
    initViews();
  }

  /**
   * Builds the launch intent; the Fragment constructors take the fragment's activity as the
   * context and keep the fragment for the result.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<InsuranceBankCardList_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, InsuranceBankCardList_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), InsuranceBankCardList_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), InsuranceBankCardList_.class);
      this.supportFragment = supportFragment;
    }

    /**
     * The support fragment comes first, then the framework fragment, then an Activity context. A
     * plain Context cannot return a result, so the activity is started without requestCode.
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
