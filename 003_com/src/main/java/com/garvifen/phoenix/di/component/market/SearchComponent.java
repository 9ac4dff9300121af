/*
 * Declares an activity-scoped component whose single inject method takes a SearchActivity_
 * instance.
 */
package com.garvifen.phoenix.di.component.market;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.SearchActivity_;

@ActivityScope
public interface SearchComponent {
    void inject(SearchActivity_ activity);

}
