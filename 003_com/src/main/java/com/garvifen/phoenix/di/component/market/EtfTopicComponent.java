/*
 * Declares an activity-scoped component whose single inject method takes an EtfTopicActivity_.
 */
package com.garvifen.phoenix.di.component.market;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity_;

@ActivityScope
public interface EtfTopicComponent {
    void inject(EtfTopicActivity_ activity);
}
