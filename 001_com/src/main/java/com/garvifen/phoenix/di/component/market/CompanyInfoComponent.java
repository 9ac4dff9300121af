/*
 * Declares an activity-scoped Dagger component whose single method injects CompanyInfoActivity_
 * from bindings in CompanyInfoModule, scoped per component instance.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.CompanyInfoModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity_;

@ActivityScope
@Component(modules = CompanyInfoModule.class)
public interface CompanyInfoComponent {
    void inject(CompanyInfoActivity_ activity);
}
