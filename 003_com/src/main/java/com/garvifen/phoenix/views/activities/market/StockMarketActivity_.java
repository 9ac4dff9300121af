/*
 * Extends StockMarketActivity with intent-extra loading, view binding, click wiring and
 * options-menu handling, built on the AndroidAnnotations view-change notifier. onCreate reads the
 * symbol, type and name extras into inherited fields and then sets the layout. Setting the layout
 * fires onViewChanged, which looks up each widget by id, attaches click listeners to the ones
 * present and finally calls onViewReady. setIntent reloads the extras. The nested
 * StockMarketIntentBuilder writes those same extras and starts the activity from a context, a
 * framework fragment or a support fragment.
 */
package com.garvifen.phoenix.views.activities.market;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMarketModule;
import com.garvifen.phoenix.views.widgets.CandlestickChartsView;
import com.garvifen.phoenix.views.widgets.FiveTimeTrendView;
import com.garvifen.phoenix.views.widgets.TimeTrendView;
import com.garvifen.ui.listview.GarvifenPtrView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Ties this activity to StockMarketModule through the ModuleName annotation.
 */
@ModuleName(StockMarketModule.class)
public final class StockMarketActivity_ extends StockMarketActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These are the extra keys that initModule reads. The builder's setters write the same literal
     * strings, so renaming a key here means renaming it there too.
     */
    public static final String NAME_EXTRA = "name";
    public static final String SYMBOL_EXTRA = "symbol";
    public static final String TYPE_EXTRA = "type";
    /**
     * Notifier owned by this activity. onCreate installs it while this activity registers, and
     * each setContentView overload fires it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration done in init_ lands on
        // onViewChangedNotifier_ and not on whatever notifier was current. The previous notifier
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so stockSymbol, marketType and stockName are already set
        // from the extras when the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged and so onViewChanged. Views are
        // therefore bound only after the extras and the superclass setup are in place.
        setContentView(R.layout.stock_activity_stockmarket);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initModule();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the detail menu into the given menu, then lets the superclass add to it and
        // decide the return value.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.stock_menu_stockmarket_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that both handled ids report the event as consumed. Any other id takes
        // the superclass result.
        boolean result = true;
        int itemId = item.getItemId();
        // android.R.id.home is the action-bar home/up item.
        if (itemId == android.R.id.home) {
            this.onBackClick();
        } else if (itemId == R.id.stockmarket_refresh) {
            this.onShareClick();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Reached through onViewChangedNotifier_ after each setContentView. Every lookup is by id in
     * the current content, so a field becomes null when the layout lacks that id, and it is
     * reassigned whenever the content changes.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ptrView = (GarvifenPtrView) hasViews.findViewById(R.id.srl_refresh);
        priceText = (TextView) hasViews.findViewById(R.id.tv_price);
        statusText = (TextView) hasViews.findViewById(R.id.tv_status);
        changePriceText = (TextView) hasViews.findViewById(R.id.tv_changePrice);
        changeRateText = (TextView) hasViews.findViewById(R.id.tv_changeRate);
        hourTradeLayout = (LinearLayout) hasViews.findViewById(R.id.ll_tag);
        tradeStatusText = (TextView) hasViews.findViewById(R.id.tv_tradeStatus);
        tradePriceText = (TextView) hasViews.findViewById(R.id.tv_tradePrice);
        tradeChangeText = (TextView) hasViews.findViewById(R.id.tv_tradeChange);
        tradeChangeRateText = (TextView) hasViews.findViewById(R.id.tv_tradeChangeRate);
        tradeTimeText = (TextView) hasViews.findViewById(R.id.tv_tradeTime);
        rangeGroup = (RadioGroup) hasViews.findViewById(R.id.rg_tab);
        timeTrendRadio = (RadioButton) hasViews.findViewById(R.id.rb_timeTread);
        timeTrend5Radio = (RadioButton) hasViews.findViewById(R.id.rb_timeTread5);
        dayKRadio = (RadioButton) hasViews.findViewById(R.id.rb_dayK);
        weekKRadio = (RadioButton) hasViews.findViewById(R.id.rb_weekK);
        monthKRadio = (RadioButton) hasViews.findViewById(R.id.rb_monthK);
        highText = (TextView) hasViews.findViewById(R.id.tv_high);
        openText = (TextView) hasViews.findViewById(R.id.tv_open);
        perText = (TextView) hasViews.findViewById(R.id.tv_per);
        lowText = (TextView) hasViews.findViewById(R.id.tv_low);
        preCloseText = (TextView) hasViews.findViewById(R.id.tv_preClose);
        marketValueText = (TextView) hasViews.findViewById(R.id.tv_marketValue);
        volumeText = (TextView) hasViews.findViewById(R.id.tv_volume);
        tunText = (TextView) hasViews.findViewById(R.id.tv_tun);
        epsText = (TextView) hasViews.findViewById(R.id.tv_eps);
        high52Text = (TextView) hasViews.findViewById(R.id.tv_52High);
        low52Text = (TextView) hasViews.findViewById(R.id.tv_52Low);
        totalSharesText = (TextView) hasViews.findViewById(R.id.tv_totalShares);
        timeTrendView = (TimeTrendView) hasViews.findViewById(R.id.timeTrendView);
        fiveTimeTrendView = (FiveTimeTrendView) hasViews.findViewById(R.id.timeTrendNView);
        candlestickView = (CandlestickChartsView) hasViews.findViewById(R.id.candlestickView);
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.ll_bottom);
        aboutLayout = (LinearLayout) hasViews.findViewById(R.id.ll_about);
        aboutText = (TextView) hasViews.findViewById(R.id.tv_about);
        scrollView = (NestedScrollView) hasViews.findViewById(R.id.scrollView);
        attentionButton = (Button) hasViews.findViewById(R.id.bt_add);
        volumeLayout = (LinearLayout) hasViews.findViewById(R.id.ll_volume);
        perLayout = (LinearLayout) hasViews.findViewById(R.id.ll_per);
        shareLayout = (LinearLayout) hasViews.findViewById(R.id.ll_share);
        adText = (TextView) hasViews.findViewById(R.id.tv_ad);
        loadingLayout = (LinearLayout) hasViews.findViewById(R.id.ll_loading);
        // These six views are not kept in fields. They are looked up only so that click handlers
        // can be attached.
        View view_bt_buy_sim = hasViews.findViewById(R.id.bt_buy_sim);
        View view_bt_buy = hasViews.findViewById(R.id.bt_buy);
        View view_bt_sell = hasViews.findViewById(R.id.bt_sell);
        View view_tv_volume_desc = hasViews.findViewById(R.id.tv_volume_desc);
        View view_tv_tun_desc = hasViews.findViewById(R.id.tv_tun_desc);
        View view_tv_aboutMore = hasViews.findViewById(R.id.tv_aboutMore);

        // Each listener is attached only when its view exists, so a layout without one of these
        // ids drops that action instead of throwing.
        if (view_bt_buy_sim != null) {
            view_bt_buy_sim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onSimBuyClick();
                }
            });
        }
        if (view_bt_buy != null) {
            view_bt_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onBuyClick();
                }
            });
        }
        if (view_bt_sell != null) {
            view_bt_sell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onSellClick();
                }
            });
        }
        if (attentionButton != null) {
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onAddAttentionClick();
                }
            });
        }
        if (view_tv_volume_desc != null) {
            view_tv_volume_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onVolumeClick();
                }
            });
        }
        if (view_tv_tun_desc != null) {
            view_tv_tun_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onTunClick();
                }
            });
        }
        if (statusText != null) {
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onStatusClick();
                }
            });
        }
        if (view_tv_aboutMore != null) {
            view_tv_aboutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockMarketActivity_.this.onAboutMoreClick();
                }
            });
        }
        // Runs only after every field is bound and every available listener is attached. Any id
        // missing from the layout leaves its field null.
        onViewReady();

    }

    /**
     * All three setContentView overloads notify after the superclass has set the content, so the
     * fields follow whichever content is shown.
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
     * Re-reads the extras from the new intent. initModule calls getIntent, so super.setIntent must
     * run first for the new values to be seen.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initModule();
    }

    private void initModule() {
        // With no extras bundle nothing is assigned, and all three fields keep their current
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each field changes only when its key is present. For example, an intent carrying
            // only a symbol updates stockSymbol and leaves marketType and stockName as they were;
            // a missing type key never resets marketType to 0.
            if (extras_.containsKey(SYMBOL_EXTRA))
                stockSymbol = ((String) extras_.getString(SYMBOL_EXTRA));
            if (extras_.containsKey(TYPE_EXTRA))
                marketType = ((int) extras_.getInt(TYPE_EXTRA));
            if (extras_.containsKey(NAME_EXTRA))
                stockName = ((String) extras_.getString(NAME_EXTRA));
        }

    }

    /**
     * Builds a launch intent from a support fragment, a framework fragment or any context. The
     * fragment forms start for a result through the fragment, so that fragment's onActivityResult
     * receives the result.
     */
    public static StockMarketActivity_.StockMarketIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new StockMarketActivity_.StockMarketIntentBuilder(supportFragment);
    }

    public static StockMarketActivity_.StockMarketIntentBuilder intent(Fragment fragment) {
        return new StockMarketActivity_.StockMarketIntentBuilder(fragment);
    }

    public static StockMarketActivity_.StockMarketIntentBuilder intent(Context context) {
        return new StockMarketActivity_.StockMarketIntentBuilder(context);
    }

    public static class StockMarketIntentBuilder
            extends ActivityIntentBuilder<StockMarketActivity_.StockMarketIntentBuilder> {

        /**
         * At most one of these is set, by the matching constructor. The context constructor sets
         * neither, and startForResult checks them to decide who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public StockMarketIntentBuilder(Context context) {
            super(context, StockMarketActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment should be attached
         * when this is called.
         */
        public StockMarketIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), StockMarketActivity_.class);
            this.fragment = fragment;
        }

        public StockMarketIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), StockMarketActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the starter in this order: support fragment, then framework fragment, then an
         * Activity context, then any other context. Only the last branch uses startActivity, which
         * delivers no result, so requestCode has no effect there. The support-fragment call passes
         * no lastOptions.
         */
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
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the same key that initModule reads. For example,
         * setSymbol(s).setType(2) gives stockSymbol = s and marketType = 2 in the started
         * activity, while stockName keeps its field value.
         */
        public StockMarketActivity_.StockMarketIntentBuilder setSymbol(String symbol) {
            return super.extra("symbol", symbol);
        }

        public StockMarketActivity_.StockMarketIntentBuilder setType(int type) {
            return super.extra("type", type);
        }

        public StockMarketActivity_.StockMarketIntentBuilder setName(String name) {
            return super.extra("name", name);
        }

    }

}
