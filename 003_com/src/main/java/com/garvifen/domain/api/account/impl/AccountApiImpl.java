/*
 * Implements AccountApi by handing each call to the injected AccountService and wrapping the
 * returned Observable with applySchedulers, so subscribing and unsubscribing run on the io
 * scheduler. None of these calls go through handleErrors, unwrapData or unwrapList, so
 * throwOnError is not applied and callers receive the service's beans as they are. The service
 * field must be set by AccountApiMembersInjector before any method is called.
 */
package com.garvifen.domain.api.account.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.account.AccountService;

import java.io.File;

import rx.Observable;

public class AccountApiImpl extends BaseRepository implements AccountApi {

    /**
     * Package-private so AccountApiMembersInjector can assign it; it is null until injection and
     * every method dereferences it.
     */
    AccountService service;

    @Override
    public Observable<AccountStepBean> getAccountStep() {
        // applySchedulers sets only where subscription happens; the thread that receives results
        // is left to the caller.
        return applySchedulers(service.getAccountStep());
    }

    @Override
    public Observable<IdentityFrontBean> uploadIdentityFront(File file) {
        return applySchedulers(service.uploadIdentityFront(file));
    }

    @Override
    public Observable<AccountBean> updateAccount(String bodyString) {
        // The service method called here is submitAccount, not updateAccount.
        return applySchedulers(service.submitAccount(bodyString));
    }

    @Override
    public Observable<AccountBean> checkAccountExists(String accountName) {
        return applySchedulers(service.checkAccountExists(accountName));
    }

    @Override
    public Observable<AccountBean> postStepTwoData(String bodyString) {
        return applySchedulers(service.postStepTwoData(bodyString));
    }

    @Override
    public Observable<CheckAccountBean> checkAccount() {
        return applySchedulers(service.checkAccount());
    }

    @Override
    public Observable<AccountBean> uploadSignature(File file) {
        return applySchedulers(service.uploadSignature(file));
    }

    @Override
    public Observable<AccountBean> uploadIdentityBack(File file) {
        return applySchedulers(service.uploadIdentityBack(file));
    }

    @Override
    public Observable<AccountBean> postStepThreeData(String bodyString) {
        return applySchedulers(service.postStepThreeData(bodyString));
    }
}
