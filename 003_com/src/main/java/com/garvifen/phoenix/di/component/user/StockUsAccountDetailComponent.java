/*
 * Declares an activity-scoped component type with no injection methods.
 */
package com.garvifen.phoenix.di.component.user;

import com.garvifen.phoenix.di.scope.ActivityScope;

@ActivityScope
public interface StockUsAccountDetailComponent {
}
