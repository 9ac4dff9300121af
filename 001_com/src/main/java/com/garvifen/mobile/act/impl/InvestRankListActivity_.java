/*
 * Subclass that wires the rank activity's views and gives callers a way to start it. onCreate
 * swaps in this instance's notifier, registers the activity as the view-change listener, and
 * restores the earlier notifier after super.onCreate. setContentView then fires onViewChanged,
 * which binds title, tab_title and viewPager and calls initView. IntentBuilder_ targets this
 * subclass and can start it from a Context, a support Fragment or a platform Fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvestRankListActivity_
        extends InvestRankListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Each setContentView overload reports to it so that onViewChanged
     * runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to whichever notifier is current, so this instance's
        // notifier is made current first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. Through the override below, it binds the views
        // and runs initView.
        setContentView(R.layout.act_rank_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Every content-view overload notifies after the view is set, so each call rebinds the views
     * and runs initView again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Static entry points. Each returns a builder aimed at InvestRankListActivity_, not the
     * annotated base class.
     */
    public static InvestRankListActivity_.IntentBuilder_ intent(Context context) {
        return new InvestRankListActivity_.IntentBuilder_(context);
    }

    public static InvestRankListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InvestRankListActivity_.IntentBuilder_(supportFragment);
    }

    public static InvestRankListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InvestRankListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the views before initView, whose initActionBar later points title at the action
        // bar's TextView.
        title = (TextView) hasViews.findViewById(R.id.title);
        tab_title = (PagerSlidingTabStrip) hasViews.findViewById(R.id.tab_title);
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<InvestRankListActivity_.IntentBuilder_> {

        /**
         * A constructor sets at most one of these two. startForResult uses them to pick who starts
         * the activity.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InvestRankListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InvestRankListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InvestRankListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks in order: support fragment, platform fragment, an Activity context, and otherwise
         * a plain startActivity, which carries no request code, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
