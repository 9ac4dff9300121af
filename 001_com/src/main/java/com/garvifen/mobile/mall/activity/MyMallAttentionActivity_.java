/*
 * Subclass of MyMallAttentionActivity that binds its @ViewById fields and runs init once the
 * layout is set, and offers IntentBuilder_ to start it. onCreate installs this activity's notifier
 * while init_ registers the activity as listener, then sets the layout. Every setContentView
 * overload notifies, which calls onViewChanged to look up the three views by id and run init.
 * IntentBuilder_ starts the activity from a context, a framework fragment or a support fragment.
 */
package com.garvifen.mobile.mall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMallAttentionActivity_
  extends MyMallAttentionActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(android.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in around registration so that init_ registers this activity with
    // its own notifier; the previous one is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate triggers onViewChanged and so init, before onResume
    // calls request().
    setContentView(R.layout.wt_my_mall_attontion);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // init runs only after all three fields are assigned, because it uses each of them.
    this.mall_attontion_empty_view = hasViews.findViewById(R.id.mall_attontion_empty_view);
    this.mall_attontion_empty_btn = ((TextView)hasViews.findViewById(R.id.mall_attontion_empty_btn));
    this.pullToRefreshListView = ((PullToRefreshListView)hasViews.findViewById(R.id.pullToRefreshListView));
    init();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each overload notifies, so any later content change rebinds the fields and runs init again.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, MyMallAttentionActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), MyMallAttentionActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), MyMallAttentionActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Result delivery goes to the support fragment first, then the framework fragment, then an
      // Activity context.
      if (this.fragmentSupport_ != null)
      {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      }
      else
      {
        // A context that is not an Activity gets a plain start, and requestCode is not used.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
