/*
 * Extends NewsList so that the news screen gets its act_news layout and views bound when it is
 * created. onCreate makes this instance's OnViewChangedNotifier current while it registers itself
 * and runs the parent's onCreate, puts the previous notifier back, and then sets the layout. Each
 * setContentView overload fires onViewChanged, which binds the auto-scrolling pager and two text
 * views and then calls initView(). IntentBuilder_ starts this class from a Context or either
 * Fragment type.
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
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsList_
        extends NewsList
        implements HasViews, OnViewChangedListener {

    /**
     * Instance notifier that links setContentView to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier static notifier is saved so that it can be restored right after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's onCreate means NewsList's fields are still unbound
        // during that call.
        setContentView(R.layout.act_news);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on the notifier made current just before, so the notifications
        // in setContentView reach it.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Fires after the content is in place; repeating a setContentView call binds the three
        // fields again and reruns initView().
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Returns a builder whose intent targets NewsList_, the class that performs the binding.
     */
    public static NewsList_.IntentBuilder_ intent(Context context) {
        return new NewsList_.IntentBuilder_(context);
    }

    public static NewsList_.IntentBuilder_ intent(Fragment fragment) {
        return new NewsList_.IntentBuilder_(fragment);
    }

    public static NewsList_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewsList_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are cast to their field types; the entry hook here is initView() rather than
        // init(), and it runs after all three fields are set.
        viewPager = ((AutoScrollViewPager) hasViews.findViewById(R.id.viewPager));
        ivTypeA = ((TextView) hasViews.findViewById(R.id.ivTypeA));
        ivTypeB = ((TextView) hasViews.findViewById(R.id.ivTypeB));
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NewsList_.IntentBuilder_> {

        /**
         * Only the fragment passed to the constructor that ran is stored; the other stays null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsList_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder context, and the fragment is kept so the
            // launch can come from it.
            super(fragment.getActivity(), NewsList_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsList_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a framework fragment, then an Activity
            // context; a plain context falls back to startActivity without a request code, so no
            // result is delivered.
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
            // The PostActivityStarter holds the same context used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
