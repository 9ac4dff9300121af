/*
 * Adapts CompanyInfoPresenter.transform to an RxJava Func1 so getCompanyInfo can pass it to map.
 * call casts each item to BodyResponse, so any other item type throws ClassCastException.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;

import rx.functions.Func1;

final class CompanyInfoTransform implements Func1 {
    private final CompanyInfoPresenter source;

    private CompanyInfoTransform(CompanyInfoPresenter source) {
        this.source = source;
    }

    public static Func1 create(CompanyInfoPresenter source) {
        return new CompanyInfoTransform(source);
    }

    @Override
    public Object call(Object o) {
        return source.transform((BodyResponse) o);
    }
}
