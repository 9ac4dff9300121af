/*
 * Subclass of TradeRecordActivity that binds its recycler, wires up the help menu and builds
 * launch intents. onCreate registers this instance with its own OnViewChangedNotifier around
 * super.onCreate, then restores the old notifier and sets the layout. Every setContentView
 * overload fires the notifier, so onViewChanged binds recyclerView and calls onViewsReady, which
 * installs the adapter.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(value = TradeRecordModule.class)
public final class TradeRecordActivity_ extends TradeRecordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the prior notifier so it can be restored; a registration made between the two
        // replaceNotifier calls lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        injectBundle_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The views and the adapter exist only after this call.
        setContentView(R.layout.stock_activity_traderecord);
    }

    private void injectBundle_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after inflation, so the findViewById call in onViewChanged can find the recycler.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound from R.id.recycler. If the layout lacks that id, the field stays null and
        // onViewsReady fails on setAdapter.
        this.recyclerView = ((PtrRecyclerView) hasViews.findViewById(R.id.recycler));
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help item is added before the parent decides whether the menu is shown.
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // result starts as true, so the two handled ids report the item as consumed and only the
        // default branch asks the parent; the help branch calls onAskClick, which has an empty
        // body in the parent class.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_help:
                onAskClick();
                break;
            case android.R.id.home:
                onBackClick();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Builder constructors; the fragment variants take the fragment's activity as their
         * context, so the fragment must be attached.
         */
        public IntentBuilder_(Context context) {
            super(context, TradeRecordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), TradeRecordActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TradeRecordActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then Activity context; a
            // non-Activity context starts the activity without a request code, so no result comes
            // back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
