/*
 * Builds the launch intent for the order screen and, on the receiving side, copies its extras into
 * OrderActivity's fields before the parent's onCreate runs. A caller gets an OrderIntentBuilder
 * from one of the intent factories, chains extra setters and starts the activity. onCreate then
 * reads the extras through bindModule and sets the stock_activity_trade layout. That layout change
 * makes onViewChanged look up the views, wire the trade button and call onViewReady. The key
 * constants and the builder's literal keys must stay equal for values to reach the fields.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.phoenix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderActivity_
        extends OrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys checked by bindModule; each builder setter writes the same literal string, so
     * renaming a key here needs the matching setter changed too.
     */
    public static final String TRADE_TYPE_EXTRA = "tradeType";
    public static final String STOCK_TYPE_EXTRA = "stockType";
    public static final String TYPE_EXTRA = "type";
    public static final String SYMBOL_EXTRA = "symbol";
    public static final String NAME_EXTRA = "name";
    public static final String PRICE_EXTRA = "price";
    /**
     * Per-instance notifier; onCreate installs it as the current one so that the registration in
     * init attaches this activity as its listener, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers first and then pulls extras, both while onCreate has this activity's notifier
     * installed.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bindModule();
    }

    public static OrderActivity_.OrderIntentBuilder intent(Context context) {
        return new OrderActivity_.OrderIntentBuilder(context);
    }

    public static OrderActivity_.OrderIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderActivity_.OrderIntentBuilder(supportFragment);
    }

    public static OrderActivity_.OrderIntentBuilder intent(Fragment fragment) {
        return new OrderActivity_.OrderIntentBuilder(fragment);
    }

    /**
     * Copies each extra present in the intent into its field; an absent key leaves its field at
     * its current value, and an intent with no extras leaves all fields unchanged. The stockType
     * key is read into quantity and the type key into initialTab, so the builder's names differ
     * from the field names.
     */
    private void bindModule() {
        Intent intent_ = getIntent();
        Bundle args_ = intent_.getExtras();
        if (args_ != null) {
            if (args_.containsKey(TRADE_TYPE_EXTRA)) {
                tradeType = args_.getInt(TRADE_TYPE_EXTRA);
            }
            if (args_.containsKey(SYMBOL_EXTRA)) {
                stockCode = args_.getString(SYMBOL_EXTRA);
            }
            if (args_.containsKey(NAME_EXTRA)) {
                stockName = args_.getString(NAME_EXTRA);
            }
            if (args_.containsKey(STOCK_TYPE_EXTRA)) {
                quantity = args_.getInt(STOCK_TYPE_EXTRA);
            }
            if (args_.containsKey(PRICE_EXTRA)) {
                price = args_.getString(PRICE_EXTRA);
            }
            if (args_.containsKey(TYPE_EXTRA)) {
                initialTab = args_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier, register and bind extras, run the parent's onCreate,
        // then restore the previous notifier; the extras are therefore already in the fields when
        // OrderActivity.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers notifyViewChanged, which calls onViewChanged and thus
        // onViewReady after the parent's onCreate has finished.
        setContentView(R.layout.stock_activity_trade);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Adds the help item that onOptionsItemSelected maps to onAskClick.
        menuInflater.inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes to onBackClick and the help item to onAskClick, each reported as handled by
        // returning true; any other item falls through to the parent's result.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackClick();
        } else if (id == R.id.menu_help) {
            this.onAskClick();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the views OrderActivity uses; an id missing from the layout leaves its field null.
        tipView = ((TextView) hasViews.findViewById(R.id.tv_ad));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        actionButton = ((Button) hasViews.findViewById(R.id.bt_trade));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        View view_bt_trade = hasViews.findViewById(R.id.bt_trade);
        // The click listener is attached only when the trade button exists, so a layout without it
        // skips the handler instead of failing.
        if (view_bt_trade != null) {
            view_bt_trade.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTradeClick();
                }

            });
        }
        // Called after every field is bound so onViewReady can use them.
        onViewReady();
    }

    /**
     * Every setContentView overload notifies the listener, so a layout set through any of them
     * rebinds the views and runs onViewReady again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Replacing the intent re-reads its extras into the fields; values absent from the new intent
     * keep their previous values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        bindModule();
    }

    /**
     * Chained builder whose extra setters return the builder itself; the two fragment fields
     * record which caller, if any, receives the activity result.
     */
    public static class OrderIntentBuilder
            extends ActivityIntentBuilder<OrderActivity_.OrderIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderIntentBuilder(Context context) {
            super(context, OrderActivity_.class);
        }

        public OrderIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), OrderActivity_.class);
            this.supportFragment = supportFragment;
        }

        public OrderIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OrderActivity_.class);
            this.fragment = fragment;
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
                        Activity activity = ((Activity)context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key bindModule later checks.
         */
        public OrderActivity_.OrderIntentBuilder tradeType(int _tradeType) {
            return super.extra("tradeType", _tradeType);
        }

        public OrderActivity_.OrderIntentBuilder symbol(String _symbol) {
            return super.extra("symbol", _symbol);
        }

        public OrderActivity_.OrderIntentBuilder name(String _name) {
            return super.extra("name", _name);
        }

        public OrderActivity_.OrderIntentBuilder stockType(int _stockType) {
            return super.extra("stockType", _stockType);
        }

        public OrderActivity_.OrderIntentBuilder price(String _price) {
            return super.extra("price", _price);
        }

        public OrderActivity_.OrderIntentBuilder type(int _type) {
            return super.extra("type", _type);
        }

    }

}
