/*
 * Supplies the layout wiring that the annotations on LandscapeStockView describe. Each constructor
 * registers the instance with its own change notifier. onFinishInflate is called by the framework
 * after XML inflation, or directly by the build factories. It inflates the layout once and fires
 * the notifier, which runs onViewChanged to bind every view field, attach the click handlers and
 * then call initViews. Create instances through build or XML so this sequence runs before any
 * setter is used.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LandscapeStockView_ extends LandscapeStockView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LandscapeStockView_(Context context) {
        super(context);
        init();
    }

    public LandscapeStockView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LandscapeStockView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A view created in code is never finished by a layout inflater, so build calls
     * onFinishInflate itself. Without that call no field would be bound.
     */
    public static LandscapeStockView build(Context context) {
        LandscapeStockView_ instance = new LandscapeStockView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            // Inflates with this view as root, so the layout's views become its children before
            // the notifier binds them.
            inflate(getContext(), R.layout.stock_view_landscape_stock, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes to whichever notifier is current. So the instance's own notifier is
        // swapped in, this view is registered, and the previous notifier is put back so other
        // views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LandscapeStockView build(Context context, AttributeSet attrs) {
        LandscapeStockView_ instance = new LandscapeStockView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LandscapeStockView build(Context context, AttributeSet attrs, int defStyle) {
        LandscapeStockView_ instance = new LandscapeStockView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs after the layout exists. Each findViewById result is cast directly, so every id must
     * refer to a view of the declared type.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.symbolText = (TextView) hasViews.findViewById(R.id.land_tv_symbol);
        this.priceText = (TextView) hasViews.findViewById(R.id.land_tv_price);
        this.highText = (TextView) hasViews.findViewById(R.id.land_tv_high);
        this.openText = (TextView) hasViews.findViewById(R.id.land_tv_open);
        this.tunText = (TextView) hasViews.findViewById(R.id.land_tv_tun);
        this.lowText = (TextView) hasViews.findViewById(R.id.land_tv_low);
        this.closeText = (TextView) hasViews.findViewById(R.id.land_tv_close);
        this.volumeText = (TextView) hasViews.findViewById(R.id.land_tv_volume);
        this.tabGroup = (RadioGroup) hasViews.findViewById(R.id.land_rg_tab);
        this.timeTrendContainer = (RelativeLayout) hasViews.findViewById(R.id.land_rl_timeTrend);
        this.timeTrendRadio = (RadioButton) hasViews.findViewById(R.id.land_rb_timeTread);
        this.timeTrend5Radio = (RadioButton) hasViews.findViewById(R.id.land_rb_timeTread5);
        this.kDayRadio = (RadioButton) hasViews.findViewById(R.id.land_rb_kDay);
        this.kWeekRadio = (RadioButton) hasViews.findViewById(R.id.land_rb_kWeek);
        this.kMonthRadio = (RadioButton) hasViews.findViewById(R.id.land_rb_kMonth);
        this.timeTrendView = (TimeTrendView) hasViews.findViewById(R.id.land_timeTrendView);
        this.adText = (TextView) hasViews.findViewById(R.id.land_tv_ad);
        this.fiveTimeTrendView = (FiveTimeTrendView) hasViews.findViewById(R.id.land_timeTrendNView);
        this.candlestickContainer = (LinearLayout) hasViews.findViewById(R.id.land_ll_candlestick);
        this.candlestickView = (CandlestickChartsView) hasViews.findViewById(R.id.land_candlestickView);
        this.indexListView = (ListView) hasViews.findViewById(R.id.land_recycler_index);
        // This field is looked up by the id ll_loading, not by its own name.
        this.loadingLayout = (LinearLayout) hasViews.findViewById(R.id.ll_loading);
        View symbolButton = hasViews.findViewById(R.id.land_bt_symbol);
        // Handlers are attached only when the view is found, so a layout without the button or the
        // list just gets no handler for it.
        if (symbolButton != null) {
            symbolButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwitchPortClick();
                }
            });
        }
        if (this.indexListView != null) {
            this.indexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onIndexItemClick(position);
                }
            });
        }
        // initViews comes last because it uses the fields bound above.
        initViews();
    }
}
