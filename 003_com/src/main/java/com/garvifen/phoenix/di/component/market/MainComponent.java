/*
 * Declares an activity-scoped component whose single inject method takes a MainActivity_ instance.
 */
package com.garvifen.phoenix.di.component.market;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.MainActivity_;

@ActivityScope
public interface MainComponent {
    void inject(MainActivity_ activity);
}
