/*
 * Opens a stock's market screen. Callers build the start Intent through IntentBuilder_, whose
 * withSymbol, withType and withName store extras that loadModuleAsync copies into the symbol,
 * marketType and stockName fields before super.onCreate runs. onCreate then sets the layout. Each
 * setContentView overload fires the private notifier, which calls onViewChanged to look up each
 * view field, attach click listeners and finally call onViewsReady. onOptionsItemSelected routes
 * menu clicks to base class handlers, and setIntent re-reads the extras so a replacement Intent
 * updates the same fields.
 */
package com.garvifen.phoenix.views.activities.market;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMarketModule;
import com.garvifen.phoenix.views.widgets.CandlestickChartsView;
import com.garvifen.phoenix.views.widgets.FiveTimeTrendView;
import com.garvifen.phoenix.views.widgets.TimeTrendView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(StockMarketModule.class)
public final class StockMarketActivity_
    extends StockMarketActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys; the builder's with* methods write these same literal strings, so loadModuleAsync
     * finds what the builder stored.
     */
    public final static String SYMBOL_EXTRA = "symbol";
    public final static String TYPE_EXTRA = "type";
    public final static String NAME_EXTRA = "name";
    /**
     * Per-activity notifier that the setContentView overrides use to reach onViewChanged; it only
     * collects listeners while it is the current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier so that registrations in
        // prepareInjection and in super.onCreate go to this activity; the previous notifier is
        // restored right after, so later registrations do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the symbol, marketType and stockName fields are already
        // set when the superclass onCreate runs.
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call, through the setContentView override below, is what fires onViewChanged, so
        // views are bound and onViewsReady runs here and not inside super.onCreate.
        setContentView(R.layout.stock_activity_stockmarket);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        // Registers this activity with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadModuleAsync();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached so findViewById in onViewChanged sees the new
        // views; every overload does the same, so any way of setting content rebinds every view
        // field.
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

    /**
     * Entry points for starting this screen; the Fragment overloads keep the fragment so
     * startForResult can deliver the result to it.
     */
    public static StockMarketActivity_.IntentBuilder_ intent(Context context) {
        return new StockMarketActivity_.IntentBuilder_(context);
    }

    public static StockMarketActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new StockMarketActivity_.IntentBuilder_(fragment);
    }

    public static StockMarketActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StockMarketActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are read from the current content view; an id missing from the layout leaves its
        // field null, and a view of another type makes the cast throw ClassCastException.
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.srl_refresh));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_price));
        statusText = ((TextView) hasViews.findViewById(R.id.tv_status));
        changePriceText = ((TextView) hasViews.findViewById(R.id.tv_changePrice));
        changeRateText = ((TextView) hasViews.findViewById(R.id.tv_changeRate));
        hourTradeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_tag));
        tradeStatusText = ((TextView) hasViews.findViewById(R.id.tv_tradeStatus));
        tradePriceText = ((TextView) hasViews.findViewById(R.id.tv_tradePrice));
        tradeChangeText = ((TextView) hasViews.findViewById(R.id.tv_tradeChange));
        tradeChangeRateText = ((TextView) hasViews.findViewById(R.id.tv_tradeChangeRate));
        tradeTimeText = ((TextView) hasViews.findViewById(R.id.tv_tradeTime));
        timeTypeGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_tab));
        timeTrendButton = ((RadioButton) hasViews.findViewById(R.id.rb_timeTread));
        timeTrend5Button = ((RadioButton) hasViews.findViewById(R.id.rb_timeTread5));
        dayKButton = ((RadioButton) hasViews.findViewById(R.id.rb_dayK));
        weekKButton = ((RadioButton) hasViews.findViewById(R.id.rb_weekK));
        monthKButton = ((RadioButton) hasViews.findViewById(R.id.rb_monthK));
        highText = ((TextView) hasViews.findViewById(R.id.tv_high));
        openText = ((TextView) hasViews.findViewById(R.id.tv_open));
        peText = ((TextView) hasViews.findViewById(R.id.tv_per));
        lowText = ((TextView) hasViews.findViewById(R.id.tv_low));
        preCloseText = ((TextView) hasViews.findViewById(R.id.tv_preClose));
        marketValueText = ((TextView) hasViews.findViewById(R.id.tv_marketValue));
        volumeText = ((TextView) hasViews.findViewById(R.id.tv_volume));
        tunText = ((TextView) hasViews.findViewById(R.id.tv_tun));
        epsText = ((TextView) hasViews.findViewById(R.id.tv_eps));
        high52Text = ((TextView) hasViews.findViewById(R.id.tv_52High));
        low52Text = ((TextView) hasViews.findViewById(R.id.tv_52Low));
        totalSharesText = ((TextView) hasViews.findViewById(R.id.tv_totalShares));
        timeTrendView = ((TimeTrendView) hasViews.findViewById(R.id.timeTrendView));
        fiveTimeTrendView = ((FiveTimeTrendView) hasViews.findViewById(R.id.timeTrendNView));
        candlestickChartsView = ((CandlestickChartsView) hasViews.findViewById(R.id.candlestickView));
        bottomTab = ((LinearLayout) hasViews.findViewById(R.id.ll_bottom));
        aboutLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_about));
        aboutText = ((TextView) hasViews.findViewById(R.id.tv_about));
        scrollView = ((NestedScrollView) hasViews.findViewById(R.id.scrollView));
        indicesList = ((RecyclerView) hasViews.findViewById(R.id.recycler_index));
        attentionButton = ((Button) hasViews.findViewById(R.id.bt_add));
        volumeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_volume));
        perLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_per));
        shareLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_share));
        adView = ((TextView) hasViews.findViewById(R.id.tv_ad));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_loading));
        // These views are needed only to attach listeners, so they stay in locals and are not kept
        // in fields.
        View view_bt_buy_sim = hasViews.findViewById(R.id.bt_buy_sim);
        View view_bt_buy = hasViews.findViewById(R.id.bt_buy);
        View view_bt_sell = hasViews.findViewById(R.id.bt_sell);
        View view_tv_volume_desc = hasViews.findViewById(R.id.tv_volume_desc);
        View view_tv_tun_desc = hasViews.findViewById(R.id.tv_tun_desc);
        View view_tv_aboutMore = hasViews.findViewById(R.id.tv_aboutMore);
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids does not throw; every listener is constructed with this activity.
        if (view_bt_buy_sim!= null) {
            view_bt_buy_sim.setOnClickListener(new BuySimClickListener(this));
        }
        if (view_bt_buy!= null) {
            view_bt_buy.setOnClickListener(new BuyClickListener(this));
        }
        if (view_bt_sell!= null) {
            view_bt_sell.setOnClickListener(new SellClickListener(this));
        }
        if (attentionButton!= null) {
            attentionButton.setOnClickListener(new AttentionClickListener(this));
        }
        if (view_tv_volume_desc!= null) {
            view_tv_volume_desc.setOnClickListener(new VolumeDescClickListener(this));
        }
        if (view_tv_tun_desc!= null) {
            view_tv_tun_desc.setOnClickListener(new TunDescClickListener(this));
        }
        if (statusText!= null) {
            statusText.setOnClickListener(new StatusClickListener(this));
        }
        if (view_tv_aboutMore!= null) {
            view_tv_aboutMore.setOnClickListener(new AboutMoreClickListener(this));
        }
        // Called last, after every view field and listener has been assigned.
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the detail menu into the given menu, then lets the superclass add to it and
        // decide the return value.
        getMenuInflater().inflate(R.menu.stock_menu_stockmarket_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled; only ids not matched below fall through to the superclass, whose
        // answer is returned instead.
        boolean result = true;
        int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar's home (up) button goes to onBackClick.
            case android.R.id.home:
                onBackClick();
                break;
            case R.id.stockmarket_refresh:
                onShareClick();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void loadModuleAsync() {
        // Without extras, all three fields keep their current values; with extras, each key is
        // copied only when present, so an Intent with "symbol" but no "type" leaves marketType
        // unchanged rather than setting it to 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SYMBOL_EXTRA)) {
                symbol = ((String) extras_.getString(SYMBOL_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                marketType = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                stockName = ((String) extras_.getString(NAME_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent runs first so getIntent returns newIntent and the fields take its
        // extras; this method does not refresh any views.
        super.setIntent(newIntent);
        loadModuleAsync();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StockMarketActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor ran; startForResult checks
         * them to pick who launches the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StockMarketActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's getActivity() becomes the builder's context, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), StockMarketActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), StockMarketActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context,
            // and only these three can receive a result. A plain Context such as an application
            // context gets startActivity, which is not given requestCode, so no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            }
            else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                }
                else if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                }
                else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public StockMarketActivity_.IntentBuilder_ withSymbol(String symbol) {
            // Example: intent(ctx).withSymbol(s).withType(2).withName(n) puts "symbol", "type" and
            // "name" extras, which loadModuleAsync copies into symbol, marketType = 2 and
            // stockName.
            return super.extra("symbol", symbol);
        }

        public StockMarketActivity_.IntentBuilder_ withType(int type) {
            return super.extra("type", type);
        }

        public StockMarketActivity_.IntentBuilder_ withName(String name) {
            return super.extra("name", name);
        }

    }

}
