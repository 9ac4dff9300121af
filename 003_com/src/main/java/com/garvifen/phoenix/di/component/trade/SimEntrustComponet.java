/*
 * Activity-scoped contract with one method injecting an EntrustFragment_, a target
 * EntrustComponent also accepts.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

@ActivityScope
public interface SimEntrustComponet {

    void inject(EntrustFragment_ fragment);

}
