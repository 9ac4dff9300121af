/*
 * Subclass of UserAddressListActivity that binds its views through AndroidAnnotations: every
 * setContentView notifies listeners, and onViewChanged looks up the two @ViewById fields and then
 * calls init. Static intent builders open the screen from a Context, a framework Fragment or a
 * support Fragment, optionally for a result.
 */
package com.garvifen.mobile.mall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garvifen.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAddressListActivity_
    extends UserAddressListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so view-change callbacks reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in while init_ registers the listener, and the
        // previous one is restored afterwards. setContentView comes last, and its notification
        // runs onViewChanged, which calls init.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_user_address_list);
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserAddressListActivity_.IntentBuilder_ intent(Context context) {
        return new UserAddressListActivity_.IntentBuilder_(context);
    }

    public static UserAddressListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new UserAddressListActivity_.IntentBuilder_(fragment);
    }

    public static UserAddressListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before init because init uses pullToRefreshListView and
        // add_address_btn.
        pullToRefreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.pullToRefreshListView));
        add_address_btn = hasViews.findViewById(R.id.add_address_btn);
        init();
    }

    /**
     * Fluent builder whose start call picks the launcher in the order the source was given.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<UserAddressListActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, UserAddressListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), UserAddressListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserAddressListActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, then an Activity
            // context. A plain Context cannot receive a result, so it starts normally and
            // requestCode is not used.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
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
