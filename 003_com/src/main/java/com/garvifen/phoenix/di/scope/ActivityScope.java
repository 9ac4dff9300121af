package com.garvifen.phoenix.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps this marker readable through reflection at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
