/*
 * Singleton-scoped component built from ApplicationModule; it declares no provision or injection
 * methods.
 */
package com.garvifen.phoenix.di.component;

import dagger.Component;

import javax.inject.Singleton;

import com.garvifen.phoenix.di.module.ApplicationModule;

@Component(modules = {ApplicationModule.class})
@Singleton
public interface ApplicationComponent {

}
