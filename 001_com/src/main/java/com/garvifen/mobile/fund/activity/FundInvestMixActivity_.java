/*
 * Extends FundInvestMixActivity to set its layout, bind its views and supply an intent builder.
 * onCreate makes this instance's notifier current while super.onCreate runs and registers the
 * activity as its listener. It then restores the previous notifier and sets the layout. Each
 * setContentView variant fires the notifier, whose onViewChanged looks up every view field and
 * then calls init. IntentBuilder_ targets this subclass, so screens started through it get that
 * binding.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundInvestMixActivity_
    extends FundInvestMixActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ land on this instance's notifier;
        // restoring the previous one keeps notifiers of other screens intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier is no longer current here, but setContentView notifies through the instance
        // field, so onViewChanged still runs.
        setContentView(R.layout.act_invest_mix);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The factory methods start from a Context, a platform Fragment or a support Fragment; the
     * fragment forms let startForResult deliver results to that fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id has the same name as the field it fills; findViewById returns null for an id
        // absent from the layout.
        refreshView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.refreshView));
        updateTime = ((TextView) hasViews.findViewById(R.id.updateTime));
        stockRate = ((TextView) hasViews.findViewById(R.id.stockRate));
        bankRate = ((TextView) hasViews.findViewById(R.id.bankRate));
        bondRate = ((TextView) hasViews.findViewById(R.id.bondRate));
        otherRate = ((TextView) hasViews.findViewById(R.id.otherRate));
        stockAffinity = ((TextView) hasViews.findViewById(R.id.stockAffinity));
        bondAffinity = ((TextView) hasViews.findViewById(R.id.bondAffinity));
        // init runs last, once every field is assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FundInvestMixActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context; the fragment is kept so
            // results return to it.
            super(fragment.getActivity(), FundInvestMixActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FundInvestMixActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
