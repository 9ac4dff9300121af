/*
 * Scope annotation kept at runtime that marks bindings as activity-scoped.
 */
package com.garvifen.phoenix.di.scope;

import javax.inject.Scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
