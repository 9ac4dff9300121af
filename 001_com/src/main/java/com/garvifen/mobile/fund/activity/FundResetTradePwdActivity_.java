/*
 * Subclass that binds FundResetTradePwdActivity to its views at runtime through
 * AndroidAnnotations. onCreate puts this activity's notifier in place while the base onCreate
 * runs, restores the previous one, and then sets the layout. Every setContentView passes to
 * onViewChanged, which looks up the two password fields, the confirm button and the note text,
 * attaches the button's click handler and calls init. The intent() factories and IntentBuilder_
 * build intents aimed at this subclass, launched from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.garvifen.mobile.fund.activity;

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
import com.garvifen.mobile.common.widget.ExtEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundResetTradePwdActivity_ extends FundResetTradePwdActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance; holds the listener registered in init_ and drives onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  /**
   * Registers with the current notifier, which onCreate has set to onViewChangedNotifier_ just
   * before this call.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Keeps the previous notifier so it can be put back once super.onCreate returns. Code that
    // runs after that sees the earlier notifier again.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the override below, which triggers onViewChanged.
    setContentView(R.layout.act_fund_reset_tradepwd);
  }

  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup gives null when the layout lacks the id; only pwd_confirm is null-checked before
    // use here.
    this.new_password = ((ExtEditText)hasViews.findViewById(R.id.new_password));
    this.confirm_password = ((ExtEditText)hasViews.findViewById(R.id.confirm_password));
    this.pwd_confirm = ((Button)hasViews.findViewById(R.id.pwd_confirm));
    this.pwd_note = ((TextView)hasViews.findViewById(R.id.pwd_note));
    // A missing confirm button means pwd_confirm() is never wired, while init() still runs.
    if (this.pwd_confirm != null)
      this.pwd_confirm.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FundResetTradePwdActivity_.this.pwd_confirm();
        }
      });
    // Runs after all four fields are assigned, so init can rely on them being looked up.
    init();
  }

  /**
   * All three overloads notify after super, so every content change rebinds the fields and repeats
   * init.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<FundResetTradePwdActivity_.IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    /**
     * A Context start has no fragment, so startForResult falls through to the Activity or
     * plain-context branch.
     */
    public IntentBuilder_(Context context)
    {
      super(context, FundResetTradePwdActivity_.class);
    }

    /**
     * The fragment must already be attached, since getActivity() supplies the context.
     */
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), FundResetTradePwdActivity_.class);
      this.fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), FundResetTradePwdActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    /**
     * Tries the support fragment, then the platform fragment, then an Activity context. A
     * non-Activity context starts without a request code, so no result is returned.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
      return new PostActivityStarter(this.context);
    }
  }
}
