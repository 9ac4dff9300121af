/*
 * Declares the single injection entry point that fills a company info activity with its
 * dependencies, scoped to the activity.
 */
package com.garvifen.phoenix.di.component.market;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity_;

/**
 * Injects the company info screen.
 */
@ActivityScope
public interface CompanyInfoComponent {
    void inject(CompanyInfoActivity_ companyInfoActivity);
}
