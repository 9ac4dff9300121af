/*
 * Activity-scoped component, implemented by DaggerStockUSComponent, that injects the presenter
 * into MainActivity_.
 */
package com.garvifen.phoenix.di.component.market;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.MainActivity_;

@ActivityScope
public interface StockUSComponent {

    void inject(MainActivity_ activity);
}
