/*
 * Adds view binding, extra reading, menu handling and a typed launch builder to OrderActivity,
 * using the AndroidAnnotations runtime. The six extras are copied into the inherited fields before
 * the parent's onCreate runs, so the parent can build its fragments from them. The layout is set
 * afterwards, which fires the notifier and binds the tab layout, pager, ad text and trade button
 * before onViewsReady. IntentBuilder_ writes extras under the same keys that loadModuleAsync
 * reads, and startForResult launches through whichever fragment or context created the builder.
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

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderActivity_
    extends OrderActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Each IntentBuilder_ setter writes under one of these keys and loadModuleAsync reads it back. A
   * key changed on only one side leaves the field at its default, 0 or null.
   */
  public final static String TRADE_TYPE_EXTRA = "tradeType";
  public final static String SYMBOL_EXTRA = "symbol";
  public final static String NAME_EXTRA = "name";
  public final static String STOCK_TYPE_EXTRA = "stockType";
  public final static String PRICE_EXTRA = "price";
  public final static String TYPE_EXTRA = "type";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is current while injecting and running super.onCreate; the previous
    // one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Must come before super.onCreate, because the parent's onCreate builds OrderFragments from
    // symbol, price and the other extras, which would otherwise still be defaults.
    injectBeforeCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Binding happens here, after super.onCreate, so onViewsReady finds the fragments list already
    // filled.
    setContentView(R.layout.stock_activity_trade);
  }

  private void injectBeforeCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadModuleAsync();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload rebinds the fields and reruns onViewsReady whenever content is set.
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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
    viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
    adText = ((TextView) hasViews.findViewById(R.id.tv_ad));
    // Found by id bt_trade, the same id the parent's Click annotation names; the listener is
    // attached only when the view exists.
    tradeButton = ((Button) hasViews.findViewById(R.id.bt_trade));
    if (tradeButton!= null) {
      tradeButton.setOnClickListener(new TradeClickListener(this));
    }
    onViewsReady();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater_ = getMenuInflater();
    // Inflates help before calling super, so the parent's tradeType 1 check can clear it again.
    inflater_.inflate(R.menu.stock_menu_help, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId_ = item.getItemId();
    // Home calls onBackClick and help calls onAskClick, and both report the event as handled;
    // other ids go to the parent.
    if (itemId_ == android.R.id.home) {
      onBackClick();
    } else {
      if (itemId_ == R.id.menu_help) {
        onAskClick();
      } else {
        return super.onOptionsItemSelected(item);
      }
    }
    return true;
  }

  private void loadModuleAsync() {
    Bundle extras_ = getIntent().getExtras();
    // A field changes only when its key is present. Absent keys keep the defaults, for example
    // type 0, so the buy page opens.
    if (extras_!= null) {
      if (extras_.containsKey(TRADE_TYPE_EXTRA)) {
        // A value stored under this key with another type reads back as 0 from getInt, or as null
        // from getString.
        tradeType = extras_.getInt(TRADE_TYPE_EXTRA);
      }
      if (extras_.containsKey(SYMBOL_EXTRA)) {
        symbol = extras_.getString(SYMBOL_EXTRA);
      }
      if (extras_.containsKey(NAME_EXTRA)) {
        name = extras_.getString(NAME_EXTRA);
      }
      if (extras_.containsKey(STOCK_TYPE_EXTRA)) {
        stockType = extras_.getInt(STOCK_TYPE_EXTRA);
      }
      if (extras_.containsKey(PRICE_EXTRA)) {
        price = extras_.getString(PRICE_EXTRA);
      }
      if (extras_.containsKey(TYPE_EXTRA)) {
        type = extras_.getInt(TYPE_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A later intent updates these fields, but the fragments built in onCreate keep the values
    // they were given.
    loadModuleAsync();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public IntentBuilder_(Context context) {
      super(context, OrderActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The context comes from the fragment's activity, so the fragment should be attached when
      // the builder is made.
      super(fragment.getActivity(), OrderActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), OrderActivity_.class);
      supportFragment_ = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starter order: support fragment, then platform fragment, then an Activity context through
      // ActivityCompat. Any other Context starts without a result, and requestCode is ignored.
      if (supportFragment_ != null) {
          supportFragment_.startActivityForResult(intent, requestCode);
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
      return new PostActivityStarter(context);
    }

    public OrderActivity_.IntentBuilder_ setTradeType(int tradeType) {
      // Each setter returns the builder for chaining. For example,
      // intent(ctx).setSymbol(s).setType(1) builds a launch that opens on the sell page.
      return super.extra(TRADE_TYPE_EXTRA, tradeType);
    }

    public OrderActivity_.IntentBuilder_ setSymbol(String symbol) {
      return super.extra(SYMBOL_EXTRA, symbol);
    }

    public OrderActivity_.IntentBuilder_ setName(String name) {
      return super.extra(NAME_EXTRA, name);
    }

    public OrderActivity_.IntentBuilder_ setStockType(int stockType) {
      return super.extra(STOCK_TYPE_EXTRA, stockType);
    }

    public OrderActivity_.IntentBuilder_ setPrice(String price) {
      return super.extra(PRICE_EXTRA, price);
    }

    public OrderActivity_.IntentBuilder_ setType(int type) {
      return super.extra(TYPE_EXTRA, type);
    }

  }

}
