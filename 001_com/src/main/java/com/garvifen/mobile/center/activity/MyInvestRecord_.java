/*
 * Adds view binding and launch helpers to MyInvestRecord. While the parent's onCreate runs,
 * annotationHelper temporarily replaces the installed notifier, then the previous one is restored
 * and act_my_invest_record_comp is inflated. Every setContentView overload notifies after the
 * superclass call, so onViewChanged assigns the inherited view fields from the layout and then
 * runs initPage. IntentBuilder_ decides how to start this activity from a Context, a platform
 * Fragment or a support Fragment.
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

public final class MyInvestRecord_
        extends MyInvestRecord
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier receives the listener registrations made during onCreate, because it is the
     * installed notifier at that time.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier being replaced is kept in a local so it can be reinstated once
        // super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, yet annotationHelper already holds this activity as
        // a listener, so onViewChanged still runs.
        setContentView(R.layout.act_my_invest_record_comp);
    }

    private void init_(Bundle savedInstanceState) {
        // Called while annotationHelper is installed, so this activity becomes its listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the superclass call so the views exist when onViewChanged looks
        // them up.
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
     * Each call builds a separate IntentBuilder_; nothing is shared between builders.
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
        // Any id missing from the layout leaves its field null, and a cast fails if the id belongs
        // to a view of another type.
        popUpParentView = (ViewGroup) hasViews.findViewById(R.id.popUpParentView);
        fixedHeaderBarTop = hasViews.findViewById(R.id.fixed_header_bar_top);
        fixedTabLineHold = hasViews.findViewById(R.id.tabLine_hold);
        fixedTabLineAssign = hasViews.findViewById(R.id.tabLine_assign);
        fixedTabLineDone = hasViews.findViewById(R.id.tabLine_done);
        fixedLabelHold = (TextView) hasViews.findViewById(R.id.label_hold);
        fixedLabelAssign = (TextView) hasViews.findViewById(R.id.label_assign);
        fixedLabelDone = (TextView) hasViews.findViewById(R.id.label_done);
        holdTopContent = hasViews.findViewById(R.id.tabHoldTopContent);
        assignTopContent = hasViews.findViewById(R.id.tabAssignTopContent);
        doneTopContent = hasViews.findViewById(R.id.tabDoneTopContent);
        // initPage comes after every lookup, so it can use all the fields assigned above.
        initPage();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyInvestRecord_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyInvestRecord_.class);
            // The fragment is stored so that the result returns to the fragment that started the
            // activity.
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyInvestRecord_.class);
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
            // The returned starter wraps the same context for calls chained after the launch.
            return new PostActivityStarter(context);
        }

    }

}
