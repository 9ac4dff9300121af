/*
 * A Func1 for the flatMap in LoginRepository.getTradeToken. It carries the prepared login JSON,
 * and when the public-key response arrives, it passes both to loginWithKey and returns the login
 * Observable to be flattened.
 */
package com.garvifen.model.trade;

import com.garvifen.domain.model.PublicKeyBean;

final class LoginKeyFunc implements rx.functions.Func1 {
    private final LoginRepository repository ;
    private final String params ;

    private LoginKeyFunc(LoginRepository repository,String params) {
        this.repository = repository;
        this.params = params;
    }

    public static rx.functions.Func1 create(LoginRepository repository,String params) {
        return new LoginKeyFunc(repository, params);
    }

    @Override public Object call(Object key) {
        return repository.loginWithKey(params, (PublicKeyBean) key);
    }
}
