/*
 * Subclass of TradeSucceedActivity that reads the orderId and tradeType extras, binds the two
 * labels and the check button, handles menu items and builds launch intents. onCreate reads the
 * extras and registers this instance with its own OnViewChangedNotifier before super.onCreate,
 * then restores the old notifier and sets the layout. Every setContentView overload then fires
 * onViewChanged, which binds the views and calls onViewsReady, so the labels are filled from
 * extras that were already read. withOrderId and withTradeType write the same keys that readExtras
 * reads.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeSucceedActivity_ extends TradeSucceedActivity implements HasViews, OnViewChangedListener {

    /**
     * Key names shared with readExtras and with the builder's with-methods, which use the same
     * literals.
     */
    public static final String ORDER_ID_EXTRA = "orderId";
    public static final String TRADE_TYPE_EXTRA = "tradeType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Extras are read here, before super.onCreate and before any view exists, so onViewsReady
        // already sees the values a launch supplied.
        injectBundle_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below; until then both labels are null.
        setContentView(R.layout.stock_activity_tradesucceed);
    }

    private void injectBundle_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        this.orderIdView = ((TextView) hasViews.findViewById(R.id.tv_id));
        this.stateView = ((TextView) hasViews.findViewById(R.id.tv_state));
        // The button is kept only as a local, because the parent needs it just for its click
        // listener; if the id is missing, no listener is attached.
        View view_bt_checkOrder = hasViews.findViewById(R.id.bt_checkOrder);
        if (view_bt_checkOrder!= null) {
            view_bt_checkOrder.setOnClickListener(new CheckOrderClickListener(this));
        }
        onViewsReady();
    }

    /**
     * 帮助菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help item inflated here is cleared again by the parent's override, so this screen
        // shows no menu items.
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 帮助菜单
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int i = item.getItemId();
        // Home and help are consumed here; any other id goes to the parent.
        if (i == android.R.id.home) {
            onBackClick();
            result = true;
        } else if (i == R.id.menu_help) {
            onAskClick();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void readExtras() {
        Bundle args = getIntent().getExtras();
        // Each key is read only if it is present. An absent tradeType keeps the int default of 0,
        // so the real-trade message appears; a launch with no extras at all changes neither field.
        if (args != null) {
            if (args.containsKey("orderId")) {
                orderId = (args.getString("orderId"));
            }
            if (args.containsKey("tradeType")) {
                tradeType = (args.getInt("tradeType"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // New extras update only the fields; onViewsReady is not rerun here, so the labels keep
        // their earlier values.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, TradeSucceedActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity supplies the context, so the fragment must be attached.
            super(fragment.getActivity(), TradeSucceedActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TradeSucceedActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment (without lastOptions), then framework fragment,
            // then Activity context; a non-Activity context starts the activity without a request
            // code, so no result is returned.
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

        public TradeSucceedActivity_.IntentBuilder_ withOrderId(String orderId) {
            return super.extra("orderId", orderId);
        }

        /**
         * A tradeType of 0 selects the real-trade message and destination; any other value selects
         * the simulated ones.
         */
        public TradeSucceedActivity_.IntentBuilder_ withTradeType(int tradeType) {
            return super.extra("tradeType", tradeType);
        }
    }
}
