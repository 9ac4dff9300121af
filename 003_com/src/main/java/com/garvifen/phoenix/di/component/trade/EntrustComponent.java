/*
 * Activity-scoped component contract with two inject methods, one filling an EntrustFragment_ and
 * one an EntrustActivity_.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.EntrustActivity_;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

@ActivityScope
public interface EntrustComponent {

    void inject(EntrustFragment_ fragment);

    void inject(EntrustActivity_ activity);

}
