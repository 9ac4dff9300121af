/*
 * Adds view binding and launch helpers to IncFinanceInvestRecord. onCreate installs its own
 * OnViewChangedNotifier while the parent's onCreate runs, so listeners registered then attach to
 * this instance. It restores the previous notifier and then inflates
 * act_inc_finance_invest_record. Every setContentView overload fires notifyViewChanged after the
 * superclass call, which reaches onViewChanged; that method copies the views into inherited fields
 * and then calls setupActionBar. The nested IntentBuilder_ launches the activity from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.garvifen.mobile.center.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IncFinanceInvestRecord_
        extends IncFinanceInvestRecord
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate. Swapping it in with replaceNotifier sends
     * those registrations here instead of to whichever notifier was installed before.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was installed, so it can be put back once
        // the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, but this activity is already
        // registered with annotationHelper, so inflating the layout still reaches onViewChanged.
        setContentView(R.layout.act_inc_finance_invest_record);
    }

    private void init_(Bundle savedInstanceState) {
        // At this point the installed notifier is annotationHelper, so this activity is registered
        // there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the view tree exists, so the findViewById calls in
        // onViewChanged can resolve the ids.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Each static entry point returns a new builder; for example,
     * intent(context).startForResult(1) launches from a plain context.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the inflated layout, and a cast fails if
        // the id belongs to a view of another type.
        popUpParent = (ViewGroup) hasViews.findViewById(R.id.popUpParentView);
        fixedHeaderBarTop = hasViews.findViewById(R.id.fixed_header_bar_top);
        topTabLineHold = hasViews.findViewById(R.id.tabLine_hold);
        topTabLineAssign = hasViews.findViewById(R.id.tabLine_assign);
        topTabLineDone = hasViews.findViewById(R.id.tabLine_done);
        topLabelHold = (TextView) hasViews.findViewById(R.id.label_hold);
        topLabelAssign = (TextView) hasViews.findViewById(R.id.label_assign);
        topLabelDone = (TextView) hasViews.findViewById(R.id.label_done);
        topHoldContent = hasViews.findViewById(R.id.tabHoldTopContent);
        topAssignContent = hasViews.findViewById(R.id.tabAssignTopContent);
        topDoneContent = hasViews.findViewById(R.id.tabDoneTopContent);
        promptContainer = hasViews.findViewById(R.id.bannerContent);
        promptText = (TextView) hasViews.findViewById(R.id.bannerTip);
        // This is called last so that setupActionBar sees every field above already assigned.
        setupActionBar();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, IncFinanceInvestRecord_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IncFinanceInvestRecord_.class);
            // The fragment is kept so that startForResult can deliver the result to it rather than
            // to its activity.
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IncFinanceInvestRecord_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the same context so that further calls can be chained
            // after the launch.
            return new PostActivityStarter(context);
        }

    }

}
