/*
 * Subclass that is the activity actually launched: it hooks view lookup into creation and offers a
 * builder for starting it. onCreate installs its own notifier, registers itself as the listener,
 * runs the base onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView overload notifies the listener, so onViewChanged finds pullToRefreshListView and
 * emptyDataView and then calls setup. The static intent methods return IntentBuilder_, which
 * starts the activity from a context, a framework fragment or a support fragment.
 */
package com.garvifen.mobile.coupon.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCouponListActivity_
    extends ChooseCouponListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in injectExtras_ attach this activity to
        // onViewChangedNotifier_; the previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so setup, reached through onViewChanged, runs
        // only after the base creation has finished.
        setContentView(com.garvifen.mobile.R.layout.act_choose_coupon_list);
    }

    private void injectExtras_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the view is set, so any call to any of them runs onViewChanged,
     * and with it setup, again.
     */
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

    public static ChooseCouponListActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseCouponListActivity_.IntentBuilder_(context);
    }

    public static ChooseCouponListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChooseCouponListActivity_.IntentBuilder_(fragment);
    }

    public static ChooseCouponListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChooseCouponListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids match the names of the annotated fields; setup uses both views, so this lookup
        // has to come first.
        pullToRefreshListView = ((PullToRefreshListView) hasViews.findViewById(com.garvifen.mobile.R.id.pullToRefreshListView));
        emptyDataView = hasViews.findViewById(com.garvifen.mobile.R.id.emptyDataView);
        setup();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseCouponListActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ChooseCouponListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseCouponListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChooseCouponListActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then framework fragment, then an Activity
            // context; the last fallback, a non-Activity context, uses startActivity, so no result
            // comes back there.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
