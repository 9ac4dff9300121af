/*
 * A concrete subclass of TradeRecordActivity that binds its recycler from the layout, adds a help
 * menu and dispatches the toolbar items. onCreate makes this activity's notifier current,
 * registers itself, runs the parent onCreate, restores the old notifier and then sets the record
 * layout. Each setContentView overload fires onViewChanged, which looks up the recycler and then
 * calls onViewReady. The nested IntentBuilder starts this screen from a Context or from either
 * Fragment type.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeRecordModule;

@ModuleName(value = TradeRecordModule.class)
public final class TradeRecordActivity_
    extends TradeRecordActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * A per-activity notifier; it is current only while injectFields runs, which is when this
     * activity registers as its listener.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectFields(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static TradeRecordActivity_.IntentBuilder intent(Context context) {
        return new TradeRecordActivity_.IntentBuilder(context);
    }

    public static TradeRecordActivity_.IntentBuilder intent(android.support.v4.app.Fragment support4Fragment) {
        return new TradeRecordActivity_.IntentBuilder(support4Fragment);
    }

    public static TradeRecordActivity_.IntentBuilder intent(Fragment fragment) {
        return new TradeRecordActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is kept so it can be made current again after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousValue = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousValue);
        // Called last; its notifyViewChanged is what binds recyclerView and runs onViewReady.
        setContentView(R.layout.stock_activity_traderecord);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        // The parent's result decides whether the menu is shown; the help item has already been
        // inflated by this point.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes to onBackClick and the help item to onAskClick, and both are reported as
        // handled; any other item returns the parent's answer.
        boolean result_ = true;
        int id_ = item.getItemId();
        if (id_ == android.R.id.home) {
            onBackClick();
        } else {
            if (id_ == R.id.menu_help) {
                onAskClick();
            } else {
                result_ = super.onOptionsItemSelected(item);
            }
        }
        return result_;
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Assigned before onViewReady, so the adapter and refresh-listener setup there finds the
        // view; a layout without R.id.recycler would leave it null.
        recyclerView = ((PtrRecyclerView) hasViews.findViewById(R.id.recycler));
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
        extends org.androidannotations.api.builder.ActivityIntentBuilder<TradeRecordActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TradeRecordActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // Requires an attached fragment, since its getActivity supplies the builder's context.
            super(fragment.getActivity(), TradeRecordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TradeRecordActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Tried in order: support fragment, framework fragment, Activity context with
            // requestCode, and finally plain startActivity, which delivers no result. Only the
            // support-fragment path leaves out lastOptions.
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
