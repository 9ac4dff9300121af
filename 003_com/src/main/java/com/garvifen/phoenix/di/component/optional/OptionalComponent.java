/*
 * Contract for injecting OptionalActivity_, under the ActivityScope annotation, implemented by
 * DaggerOptionalComponent.
 */
package com.garvifen.phoenix.di.component.optional;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.OptionalActivity_;

@ActivityScope
public interface OptionalComponent {
	void inject(OptionalActivity_ optionalActivity);
}
