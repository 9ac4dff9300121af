/*
 * Extends MallBuyActivity so that its three @ViewById fields are bound and its @AfterViews init()
 * runs after inflation. In onCreate the instance's notifier is made current, init_ registers this
 * activity with it, and the previous notifier is restored before act_mall_buy is set as content.
 * Each setContentView overload then fires onViewChanged, which looks up the empty view, its button
 * and the pull-to-refresh list before calling init(). IntentBuilder_ starts this class from a
 * context, a platform fragment or a support fragment.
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

public final class MallBuyActivity_
    extends MallBuyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored, and the registration in init_
        // reaches this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before inflating so that only this activity's own listener is tied to its
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, so the views are bound and init() runs here.
        setContentView(R.layout.act_mall_buy);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super inflates the layout means onViewChanged can find the views.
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

    public static MallBuyActivity_.IntentBuilder_ intent(Context context) {
        return new MallBuyActivity_.IntentBuilder_(context);
    }

    public static MallBuyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MallBuyActivity_.IntentBuilder_(fragment);
    }

    public static MallBuyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MallBuyActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids give null fields; init() dereferences pullToRefreshListView and
        // mall_buy_empty_btn at once.
        mall_buy_empty_view = hasViews.findViewById(R.id.mall_buy_empty_view);
        mall_buy_empty_btn = ((TextView) hasViews.findViewById(R.id.mall_buy_empty_btn));
        pullToRefreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.pullToRefreshListView));
        // Called after the three fields are set, because init() uses them right away; each
        // setContentView call runs it again.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MallBuyActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MallBuyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MallBuyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MallBuyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, platform fragment, then an Activity context; the
            // support path passes no options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context gets a plain start, so requestCode is dropped and
                        // no result returns.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context the launch used.
            return new PostActivityStarter(context);
        }

    }

}
