/*
 * Extends MyCurrentFinancingActivity to bind the parent's view fields through the
 * androidannotations notifier API. onCreate swaps in this instance's OnViewChangedNotifier,
 * registers itself as a listener, runs the parent onCreate, restores the previous notifier and
 * only then sets the layout. Each setContentView override fires the notifier, which calls
 * onViewChanged to look up the views and run initPage. The static intent methods return an
 * IntentBuilder_ that starts this class from a Context, a platform Fragment or a support Fragment.
 */
package com.garvifen.mobile.inscurrent.activity;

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

public final class MyCurrentFinancingActivity_
    extends MyCurrentFinancingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so the swap must come before it and
        // be undone after super.onCreate, otherwise the listener lands on the wrong notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged so the view fields get
        // filled.
        setContentView(R.layout.act_current_financing);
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

    public static MyCurrentFinancingActivity_.IntentBuilder_ intent(Context context) {
        return new MyCurrentFinancingActivity_.IntentBuilder_(context);
    }

    public static MyCurrentFinancingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyCurrentFinancingActivity_.IntentBuilder_(fragment);
    }

    public static MyCurrentFinancingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MyCurrentFinancingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before initPage runs, so initPage can use any of them.
        popParent = ((ViewGroup) hasViews.findViewById(R.id.popUpParentView));
        fixedHeaderBar = hasViews.findViewById(R.id.fixed_header_bar_top);
        stickyInterestLine = hasViews.findViewById(R.id.tabLine_interest);
        stickyHoldLine = hasViews.findViewById(R.id.tabLine_hold);
        stickySellLine = hasViews.findViewById(R.id.tabLine_sell);
        stickyHoldLabel = ((TextView) hasViews.findViewById(R.id.label_hold));
        stickyInterestLabel = ((TextView) hasViews.findViewById(R.id.label_interest));
        stickySellLabel = ((TextView) hasViews.findViewById(R.id.label_sell));
        stickyInterestContent = hasViews.findViewById(R.id.interestContent);
        stickyHoldContent = hasViews.findViewById(R.id.holdContent);
        stickySellContent = hasViews.findViewById(R.id.sellContent);
        transferOutButton = ((TextView) hasViews.findViewById(R.id.zhuanchu));
        transferInButton = ((TextView) hasViews.findViewById(R.id.zhuanru));
        bannerContent = hasViews.findViewById(R.id.bannerContent);
        bannerTipView = ((TextView) hasViews.findViewById(R.id.bannerTip));
        initPage();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyCurrentFinancingActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyCurrentFinancingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), MyCurrentFinancingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyCurrentFinancingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // The returned starter wraps the builder's context.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
