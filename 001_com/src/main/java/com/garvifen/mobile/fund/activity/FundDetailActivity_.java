/*
 * Binds the fund detail screen's views to the superclass's fields and builds the intents that open
 * this screen, using the AndroidAnnotations view-notification API. onCreate registers this
 * activity as a listener on its own notifier, then sets the layout. Every setContentView overload
 * then fires that notifier, which runs onViewChanged to look up each view and finally call init().
 * IntentBuilder_ remembers whether a Context, a platform Fragment or a support Fragment created
 * it. startForResult uses that to choose who launches the activity.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundDetailActivity_ extends FundDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. Each setContentView overload fires it, and its only listener is this
     * activity, which is registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FundDetailActivity_()
    {
    }

    /**
     * The view fields are still unbound while super.onCreate runs. They are assigned only when the
     * setContentView call at the end fires the notifier.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        // The static current notifier is swapped for this activity's own, so the registration done
        // in init_ lands on onViewChangedNotifier_. The previous notifier is restored afterwards
        // so that other objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after the notifier is restored and after super.onCreate. This call is what
        // triggers onViewChanged and therefore init().
        setContentView(R.layout.act_fund_detail);
    }

    private void init_(Bundle savedInstanceState)
    {
        // Registers with whichever notifier replaceNotifier installed in onCreate, so it must only
        // run while onViewChangedNotifier_ is current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify after the layout is set. Calling any of them again rebinds every
     * field and runs init() a second time.
     */
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The three factories differ only in what they pass to IntentBuilder_. That choice later
     * decides which launcher startForResult uses.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
    {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * findViewById returns null for an id the inflated layout lacks, and the cast fails if the
     * view's class does not match. init() runs only after all fields are assigned, so it can rely
     * on them.
     */
    public void onViewChanged(HasViews hasViews)
    {
        refreshView = (ScrollView)hasViews.findViewById(R.id.refreshView);
        fundName = (TextView)hasViews.findViewById(R.id.fundName);
        fundType = (TextView)hasViews.findViewById(R.id.fundType);
        fundNo = (TextView)hasViews.findViewById(R.id.fundNo);
        leftTitle = (TextView)hasViews.findViewById(R.id.leftTitle);
        leftContent = (TextView)hasViews.findViewById(R.id.leftContent);
        leftDes = (TextView)hasViews.findViewById(R.id.leftDes);
        middleTitle = (TextView)hasViews.findViewById(R.id.middleTitle);
        middleContent = (TextView)hasViews.findViewById(R.id.middleContent);
        rightTitle = (TextView)hasViews.findViewById(R.id.rightTitle);
        rightContent = (TextView)hasViews.findViewById(R.id.rightContent);
        trendArea = (LinearLayout)hasViews.findViewById(R.id.trendArea);
        beginMoney = (TextView)hasViews.findViewById(R.id.beginMoney);
        rateContent = (TextView)hasViews.findViewById(R.id.rateContent);
        leaderName = (TextView)hasViews.findViewById(R.id.leaderName);
        companyDes = (TextView)hasViews.findViewById(R.id.companyDes);
        investMix = (TextView)hasViews.findViewById(R.id.investMix);
        rightArrowView = hasViews.findViewById(R.id.rightArrowView);
        renGou = (TextView)hasViews.findViewById(R.id.renGou);
        rateLayout = (RelativeLayout)hasViews.findViewById(R.id.rateLayout);
        leaderLayout = (RelativeLayout)hasViews.findViewById(R.id.leaderLayout);
        companyLayout = (RelativeLayout)hasViews.findViewById(R.id.companyLayout);
        investMixLayout = (RelativeLayout)hasViews.findViewById(R.id.investMixLayout);
        fundNoticeLayout = (RelativeLayout)hasViews.findViewById(R.id.fundNoticeLayout);
        fundQuestionLayout = (RelativeLayout)hasViews.findViewById(R.id.fundQuestionLayout);
        fund_detail_parent = (RelativeLayout)hasViews.findViewById(R.id.fund_detail_parent);
        netValueView = hasViews.findViewById(R.id.netValueView);
        moneyTrendView = hasViews.findViewById(R.id.moneyTrendView);
        rateTitle = (TextView)hasViews.findViewById(R.id.rateTitle);
        rateContentOld = (TextView)hasViews.findViewById(R.id.rateContentOld);
        rateContentImg = (ImageView)hasViews.findViewById(R.id.rateContentImg);
        regular = (TextView)hasViews.findViewById(R.id.regular);
        level = (TextView)hasViews.findViewById(R.id.level);
        rating = (RatingBar)hasViews.findViewById(R.id.rating);
        fund_tip = hasViews.findViewById(R.id.fund_tip);
        right_view = hasViews.findViewById(R.id.right_view);
        normal_view = hasViews.findViewById(R.id.normal_view);
        none_view = (TextView)hasViews.findViewById(R.id.none_view);
        fund_stage_rate_txt = (TextView)hasViews.findViewById(R.id.fund_stage_rate_txt);
        tradeStatus = (TextView)hasViews.findViewById(R.id.tradeStatus);
        init();
    }

    /**
     * At most one of fragment_ and fragmentSupport_ is set, by the constructor that was used. The
     * Context constructor leaves both null.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, com.garvifen.mobile.fund.activity.FundDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), com.garvifen.mobile.fund.activity.FundDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.garvifen.mobile.fund.activity.FundDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch precedence is support fragment first, then platform fragment, then an Activity
         * context, then a plain context. For example, a builder made from a Service context
         * reaches the last branch, so requestCode is dropped and no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode)
        {
            // This branch calls the two-argument startActivityForResult, so lastOptions is not
            // passed along here.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else
            {
                if (fragment_ != null)
                {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    return new PostActivityStarter(context);
                }
                if ((context instanceof Activity))
                {
                    ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
                    return new PostActivityStarter(context);
                }
                // A context that is not an Activity cannot receive results, so this is a plain
                // startActivity.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
