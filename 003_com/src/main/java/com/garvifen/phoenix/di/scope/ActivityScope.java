/*
 * Scope annotation that ties a binding to one activity's lifetime; RUNTIME retention keeps it
 * readable by reflection.
 */
package com.garvifen.phoenix.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
