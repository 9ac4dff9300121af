/*
 * Extends AssetsCalendarActivity so that its view fields are filled in and its init() is run
 * whenever a content view is set, and supplies a builder for launching the screen. onCreate makes
 * this instance's notifier the current one only while init_ and super.onCreate run, so the
 * listener registration lands on it. Then it sets the act_calendar_flow layout. Each
 * setContentView overload fires that notifier, which calls back onViewChanged to look up five
 * views and run init(). IntentBuilder_ can start the screen from a Context, a platform Fragment or
 * a support Fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetsCalendarActivity_ extends AssetsCalendarActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one, which is put
        // back at the end so later registrations do not land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this activity's notifier is current, because
        // registerOnViewChangedListener adds the listener to whichever notifier is current at that
        // moment.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate has finished; the overridden setContentView then fires the
        // notifier, so the fields are bound and init() runs from here.
        setContentView(R.layout.act_calendar_flow);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content replacement fires the notifier again, so the fields are looked up again
        // and init() runs again each time a layout is set.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static AssetsCalendarActivity_.IntentBuilder_ intent(Context context) {
        return new AssetsCalendarActivity_.IntentBuilder_(context);
    }

    public static AssetsCalendarActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AssetsCalendarActivity_.IntentBuilder_(fragment);
    }

    public static AssetsCalendarActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AssetsCalendarActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields belong to the superclass; a view whose type differs from the cast throws
        // ClassCastException, and an id absent from the layout leaves the field null.
        root = ((RelativeLayout) hasViews.findViewById(R.id.root));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        hint = ((TextView) hasViews.findViewById(R.id.hint));
        mengban = ((RelativeLayout) hasViews.findViewById(R.id.mengban));
        tip_rl = ((RelativeLayout) hasViews.findViewById(R.id.tip_rl));
        // Called only after all five fields have been assigned, so init() can use any of them.
        init();
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<AssetsCalendarActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AssetsCalendarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the launch context; the fragment itself is kept so
            // that startForResult can route the result back to it.
            super(fragment.getActivity(), AssetsCalendarActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), AssetsCalendarActivity_.class);
            this.fragmentSupport = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the starter in this order: support fragment, platform fragment, Activity
            // context, and otherwise plain startActivity. The support fragment call passes only
            // the intent and request code, not lastOptions.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot receive a result, so here
                        // requestCode is dropped and the screen is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
