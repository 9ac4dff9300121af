/*
 * A concrete subclass of TradeHoldingActivity that hooks the activity into view-change
 * notification, sets the holding layout and sends the toolbar home item to onBackClick. In
 * onCreate it makes its own notifier current, registers itself, runs the parent onCreate, restores
 * the earlier notifier and only then sets the layout. Every setContentView overload notifies this
 * activity, which then calls onViewReady. The nested IntentBuilder builds a launch intent from a
 * Context or from either Fragment type, and starts the activity from the source it was given.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;

@ModuleName(value = TradeHoldingModule.class)
public final class TradeHoldingActivity_
    extends TradeHoldingActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Owned by this activity and made current during injectFields, so the static registration call
     * attaches this activity to it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectFields(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static TradeHoldingActivity_.IntentBuilder intent(Context context) {
        return new TradeHoldingActivity_.IntentBuilder(context);
    }

    public static TradeHoldingActivity_.IntentBuilder intent(android.support.v4.app.Fragment support4Fragment) {
        return new TradeHoldingActivity_.IntentBuilder(support4Fragment);
    }

    public static TradeHoldingActivity_.IntentBuilder intent(Fragment fragment) {
        return new TradeHoldingActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced; putting that one back after
        // super.onCreate limits the swap to this setup step.
        org.androidannotations.api.view.OnViewChangedNotifier previousValue = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousValue);
        // Running this after the restore still works, because notifyViewChanged is called on the
        // annotationHelper field itself; this call is what leads to onViewReady.
        setContentView(R.layout.stock_activity_trade_holding);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled; only items other than home take the parent's answer.
        boolean result_ = true;
        int id_ = item.getItemId();
        if (id_ == android.R.id.home) {
            onBackClick();
        } else {
            result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Called after each setContentView overload, so setting a layout again later runs
        // onViewReady again.
        onViewReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<TradeHoldingActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TradeHoldingActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment must already be attached, because its getActivity result becomes the
            // builder's context.
            super(fragment.getActivity(), TradeHoldingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TradeHoldingActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then framework fragment, then an Activity context
            // with a request code. Any other context uses plain startActivity, which ignores
            // requestCode and returns no result. The support-fragment path does not pass
            // lastOptions.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
