/*
 * Subclass of FundNoticelistActivity that binds its annotated views and offers intent builders for
 * launching it. onCreate installs its own OnViewChangedNotifier while super.onCreate runs,
 * registers itself on it, restores the previous notifier and then sets the layout. Each
 * setContentView overload notifies listeners, so onViewChanged looks up the three views by id and
 * then calls init. intent(...) returns an IntentBuilder_ that starts the activity from a context,
 * a framework Fragment or a support Fragment.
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
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundNoticelistActivity_ extends FundNoticelistActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; each setContentView overload calls notifyViewChanged on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen before init_, because registerOnViewChangedListener registers on
        // the notifier current at that moment. Restoring the previous one after super.onCreate
        // keeps any outer notifier intact, and setContentView comes last so the listener fires
        // once the layout exists.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.frag_current_trade_list);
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

    public static FundNoticelistActivity_.IntentBuilder_ intent(Context context) {
        return new FundNoticelistActivity_.IntentBuilder_(context);
    }

    public static FundNoticelistActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FundNoticelistActivity_.IntentBuilder_(fragment);
    }

    public static FundNoticelistActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FundNoticelistActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Fills the three fields before calling init, which uses all of them. An id missing from the
     * layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        pullToRefreshListView = (PullToRefreshListView) hasViews.findViewById(R.id.pullToRefreshListView);
        loadingView = (GarvifenLoadingView) hasViews.findViewById(R.id.loadingView);
        emptyDataView = (TextView) hasViews.findViewById(R.id.emptyDataView);
        init();
    }

    /**
     * Stores the launching fragment, if any, so startForResult can deliver the result to that
     * fragment instead of to its activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<FundNoticelistActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FundNoticelistActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FundNoticelistActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), FundNoticelistActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Chooses the starter in this order: support fragment, framework fragment, Activity
         * context, and finally plain startActivity. The last case, a non-Activity context, starts
         * the activity without any result coming back.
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
                        ActivityCompat.startActivityForResult(
                                (Activity) context, intent, requestCode, lastOptions
                        );
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
