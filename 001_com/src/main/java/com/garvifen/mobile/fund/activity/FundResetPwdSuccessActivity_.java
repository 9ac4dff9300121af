/*
 * Subclass that binds FundResetPwdSuccessActivity to its views at runtime through
 * AndroidAnnotations. onCreate installs this activity's notifier and sets the layout. Each
 * setContentView then calls onViewChanged, which looks up complete and aptcha_note, attaches the
 * click handler and runs init. The static intent() factories and IntentBuilder_ build intents that
 * target this subclass, starting from a Context, a platform Fragment or a support Fragment.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundResetPwdSuccessActivity_ extends FundResetPwdSuccessActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; this activity registers with it during onCreate and is called back by
   * it after each setContentView.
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
   * Registers with whichever notifier is current, and onCreate has just made that
   * onViewChangedNotifier_.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // The swap around super.onCreate lets registrations made during creation land on this
    // activity's notifier. The previous notifier is put back before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the override below, so onViewChanged fires and binds the views.
    setContentView(R.layout.act_fund_reset_pwd_success);
  }

  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null when the layout has no such id. The click listener is attached
    // only to a non-null button, but init() is called in every case.
    this.complete = ((Button)hasViews.findViewById(R.id.complete));
    this.aptcha_note = ((TextView)hasViews.findViewById(R.id.aptcha_note));
    if (this.complete != null)
      this.complete.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FundResetPwdSuccessActivity_.this.complete();
        }
      });
    // Called last so init sees the fields assigned above.
    init();
  }

  /**
   * Each of the three overloads notifies after the super call, so views are looked up again and
   * init runs again every time content is set.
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

  public static class IntentBuilder_ extends ActivityIntentBuilder<FundResetPwdSuccessActivity_.IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, FundResetPwdSuccessActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), FundResetPwdSuccessActivity_.class);
      this.fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), FundResetPwdSuccessActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    /**
     * Starts from the support fragment first, then the platform fragment, then an Activity
     * context. Otherwise it uses a plain startActivity, which has no request code, so no result
     * comes back.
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
      // The returned starter wraps the same context used to launch.
      return new PostActivityStarter(this.context);
    }
  }
}
