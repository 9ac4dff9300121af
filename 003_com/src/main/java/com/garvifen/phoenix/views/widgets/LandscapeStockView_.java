/*
 * Binds the landscape stock layout into a LandscapeStockView: the layout
 * R.layout.stock_view_landscape_stock is inflated into this view once, then its child views are
 * copied into the parent's fields and click handlers are attached. Each constructor registers this
 * object as a listener on a private OnViewChangedNotifier. onFinishInflate inflates the layout and
 * then fires that notifier, which calls onViewChanged with a lookup over this view's own children.
 * onViewChanged sets the fields, wires the symbol button and the indicator list, and calls init()
 * last, so init runs only after the fields are set. The build factory drives the same path for
 * views created in code.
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

import com.garvifen.phoenix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LandscapeStockView_ extends LandscapeStockView implements OnViewChangedListener {

    /**
     * Notifier owned by this instance; resetViews registers this object on it, and onFinishInflate
     * fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Makes the inflate-and-bind step run at most once, so a second call to onFinishInflate does
     * not add the layout again or rebind the fields.
     */
    private boolean hasInflated = false;

    public LandscapeStockView_(Context context) {
        super(context);
        resetViews();
    }

    public LandscapeStockView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetViews();
    }

    public LandscapeStockView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetViews();
    }

    /**
     * Creates the view in code and calls onFinishInflate by hand, because the framework only calls
     * that method for views inflated from XML; the returned view already has its fields bound and
     * init() run.
     */
    public static LandscapeStockView build(Context context) {
        LandscapeStockView_ fragment = new LandscapeStockView_(context);
        fragment.onFinishInflate();
        return fragment;
    }

    /**
     * Called from every constructor before any inflation. Swapping in this instance's notifier
     * makes the static registerOnViewChangedListener call land on it rather than on whichever
     * notifier is globally current. Restoring the previous one afterwards leaves that global state
     * as it was for other objects.
     */
    private void resetViews() {
        // 保存原来的 notifier，注册监听，完成后恢复原来的 notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);

        // 注册监听，inflate 后由 notifier 回调 onViewChanged
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.stock_view_landscape_stock, this);

            // This calls onViewChanged with this view's lookup (View's findViewById is final, so the view
            // cannot implement HasViews itself). It must come after inflate, because the ids are only
            // found once the layout is attached.
            viewChangedNotifier.notifyViewChanged(id -> findViewById(id));
        }

        // The parent's onFinishInflate runs after the fields are bound, and it also runs on repeat
        // calls that skip the inflate.
        super.onFinishInflate();
    }

    /**
     * Copies each view of the inflated layout into the parent's fields through the lookup passed
     * by the notifier; the casts assume each id maps to that widget type in the layout. Only the
     * symbol button and the indicator list are null-checked before listeners are attached.
     */
    @Override
    public void onViewChanged(HasViews holderSource) {
        this.symbolView = (TextView) holderSource.findViewById(R.id.land_tv_symbol);
        this.priceView = (TextView) holderSource.findViewById(R.id.land_tv_price);
        this.highView = (TextView) holderSource.findViewById(R.id.land_tv_high);
        this.openView = (TextView) holderSource.findViewById(R.id.land_tv_open);
        this.turnoverView = (TextView) holderSource.findViewById(R.id.land_tv_tun);
        this.lowView = (TextView) holderSource.findViewById(R.id.land_tv_low);
        this.closeView = (TextView) holderSource.findViewById(R.id.land_tv_close);
        this.volumeView = (TextView) holderSource.findViewById(R.id.land_tv_volume);
        this.timeRadioGroup = (RadioGroup) holderSource.findViewById(R.id.land_rg_tab);
        this.timeTrendLayout = (RelativeLayout) holderSource.findViewById(R.id.land_rl_timeTrend);
        this.timeTrendRadio = (RadioButton) holderSource.findViewById(R.id.land_rb_timeTread);
        this.timeTrend5Radio = (RadioButton) holderSource.findViewById(R.id.land_rb_timeTread5);
        this.dayKRadio = (RadioButton) holderSource.findViewById(R.id.land_rb_kDay);
        this.weekKRadio = (RadioButton) holderSource.findViewById(R.id.land_rb_kWeek);
        this.monthKRadio = (RadioButton) holderSource.findViewById(R.id.land_rb_kMonth);
        this.timeTrendView = (TimeTrendView) holderSource.findViewById(R.id.land_timeTrendView);
        this.indexLabel = (TextView) holderSource.findViewById(R.id.land_tv_ad);
        this.fiveTimeTrendView = (FiveTimeTrendView) holderSource.findViewById(R.id.land_timeTrendNView);
        this.candlestickLayout = (LinearLayout) holderSource.findViewById(R.id.land_ll_candlestick);
        this.candlestickChart = (CandlestickChartsView) holderSource.findViewById(R.id.land_candlestickView);
        this.indicatorList = (ListView) holderSource.findViewById(R.id.land_recycler_index);
        this.progressLayout = (LinearLayout) holderSource.findViewById(R.id.ll_loading);
        // The symbol button is not kept in a field; a click on it calls onSwitchPort on this view.
        View view_bt_symbol = holderSource.findViewById(R.id.land_bt_symbol);
        if (view_bt_symbol != null) {
            view_bt_symbol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LandscapeStockView_.this.onSwitchPort();
                }
            });
        }
        if (indicatorList != null) {
            indicatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Only the clicked row's position is passed on to selectIndicator; the row
                    // view and the row id are ignored.
                    LandscapeStockView_.this.selectIndicator(position);
                }
            });
        }
        // init() runs last so that it sees every field and listener already in place.
        init();
    }
}
