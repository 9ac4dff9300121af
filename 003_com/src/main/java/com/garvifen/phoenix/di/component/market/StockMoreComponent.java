/*
 * Activity-scoped component implemented by DaggerStockMoreComponent; inject supplies the
 * StockMoreActivity_ presenter.
 */
package com.garvifen.phoenix.di.component.market;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;

@ActivityScope
public interface StockMoreComponent {

    void inject(StockMoreActivity_ activity);
}
