/*
 * Declares an activity-scoped component whose single inject method accepts a StockMarketActivity_
 * instance.
 */
package com.garvifen.phoenix.di.component.market;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity_;

@ActivityScope
public interface StockMarketComponent {
    void inject(StockMarketActivity_ activity);
}
