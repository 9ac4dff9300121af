/*
 * Subclasses the repayment query activity so that its views are bound and its intents can be
 * built. onCreate swaps in this instance's notifier, registers itself as the listener, runs the
 * parent onCreate, puts the old notifier back and then sets the layout. Each setContentView
 * override fires the notifier, which triggers onViewChanged. That method assigns the four
 * annotated views and calls init, which expects them to be set. IntentBuilder_ creates the launch
 * intent and chooses between a fragment, an activity or a plain context when a result is
 * requested.
 */
package com.garvifen.mobile.act.impl;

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

public final class ReturnMoneyQuery_ extends ReturnMoneyQuery implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The registration made in init_ goes to whichever notifier is current, so this swap makes
        // it land on this activity's own notifier until the old one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still reaches onViewChanged, because the overrides
        // notify the field notifier directly.
        setContentView(R.layout.act_return_money_query);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Any later call to one of these overloads re-binds the fields and runs init again, which
     * registers the refresh listener and posts another query.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.amount_return_money = (TextView) hasViews.findViewById(R.id.amount_return_money);
        // Unlike the other views, pullToRefreshListView is used in init without a null check, so
        // the layout must contain this id.
        this.pullToRefreshListView = (PullToRefreshListView) hasViews.findViewById(R.id.pullToRefreshListView);
        this.tip = (TextView) hasViews.findViewById(R.id.tip);
        this.hint = (TextView) hasViews.findViewById(R.id.hint);
        // init is called only after all four fields are assigned.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * Only the constructor that matches the source sets one of these fields; a Context-based
         * builder leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReturnMoneyQuery_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ReturnMoneyQuery_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReturnMoneyQuery_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first and is started without lastOptions; a
            // non-Activity context has no result channel, so requestCode is ignored there.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
