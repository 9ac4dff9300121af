/*
 * A concrete subclass of TradeSucceedActivity that fills orderId and tradeType from intent extras,
 * binds the id and state labels and the check-order button, and handles the home and help toolbar
 * items. onCreate makes this activity's notifier current, registers itself and reads the extras,
 * then runs the parent onCreate and restores the earlier notifier. It then sets the layout, which
 * triggers onViewChanged and after it onViewReady. setIntent reads the extras again, and the
 * nested IntentBuilder writes them under the same keys before starting the screen.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.phoenix.R;

public final class TradeSucceedActivity_
    extends TradeSucceedActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder setters and bindModule; a mismatch would leave
     * the field unset without any error.
     */
    public final static String ORDER_ID_EXTRA = "orderId";
    public final static String TRADE_TYPE_EXTRA = "tradeType";
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectFields(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout is set, so both fields hold
        // their values by the time onViewReady formats them.
        bindModule();
    }

    public static TradeSucceedActivity_.IntentBuilder intent(Context context) {
        return new TradeSucceedActivity_.IntentBuilder(context);
    }

    public static TradeSucceedActivity_.IntentBuilder intent(android.support.v4.app.Fragment support4Fragment) {
        return new TradeSucceedActivity_.IntentBuilder(support4Fragment);
    }

    public static TradeSucceedActivity_.IntentBuilder intent(Fragment fragment) {
        return new TradeSucceedActivity_.IntentBuilder(fragment);
    }

    /**
     * Copies each extra only when its key is present. With null extras or a missing key, the field
     * keeps its current value, so tradeType stays 0 and the live message is shown.
     */
    private void bindModule() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                orderId = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(TRADE_TYPE_EXTRA)) {
                tradeType = extras_.getInt(TRADE_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is made current again after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousValue = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.stock_activity_tradesucceed);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // Home goes to onBackClick and the help item to onAskClick, and both are reported as
        // handled; other items return the parent's result.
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
        // Looked up before onViewReady, which writes to both; an id missing from the layout leaves
        // its field null.
        idView = ((TextView) hasViews.findViewById(R.id.tv_id));
        stateView = ((TextView) hasViews.findViewById(R.id.tv_state));
        View view_checkOrder = hasViews.findViewById(R.id.bt_checkOrder);
        // The button is optional: when the layout lacks it, no listener is set and onCheckClick
        // cannot be reached from this screen.
        if (view_checkOrder!= null) {
            view_checkOrder.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TradeSucceedActivity_.this.onCheckClick();
                }

            });
        }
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

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again whenever the intent is replaced, so orderId and tradeType follow
        // the new intent; labels already filled by onViewReady are not refreshed here.
        super.setIntent(newIntent);
        bindModule();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<TradeSucceedActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TradeSucceedActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), TradeSucceedActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TradeSucceedActivity_.class);
            this.fragment = fragment;
        }

        public TradeSucceedActivity_.IntentBuilder setOrderId(String orderId) {
            // Stored under ORDER_ID_EXTRA, the key bindModule reads back with getString.
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        public TradeSucceedActivity_.IntentBuilder setTradeType(int tradeType) {
            // Stored as an int under TRADE_TYPE_EXTRA; bindModule reads it back with getInt, and 0
            // selects live trading.
            return super.extra(TRADE_TYPE_EXTRA, tradeType);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Start order: support fragment without lastOptions, then framework fragment, then an
            // Activity context with requestCode, and otherwise plain startActivity, which delivers
            // no result back.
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
