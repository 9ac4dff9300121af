/*
 * Contract for injecting EditOptionalActivity_, under the ActivityScope annotation, implemented by
 * DaggerEditOptionalComponent.
 */
package com.garvifen.phoenix.di.component.optional;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.EditOptionalActivity_;

@ActivityScope
public interface EditOptionalComponent {
	void inject(EditOptionalActivity_ editOptionalActivity);

}
