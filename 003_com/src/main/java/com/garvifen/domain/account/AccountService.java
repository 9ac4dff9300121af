/*
 * Declares the asynchronous calls for an account-opening flow, each returning an RxJava
 * Observable: three File uploads, JSON-string posts for steps two and three, a final submit, and
 * status and existence checks.
 */
package com.garvifen.domain.account;

import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;

import java.io.File;

import rx.Observable;

public interface AccountService {
    /**
     * Only this upload yields IdentityFrontBean; the back and signature uploads yield AccountBean.
     */
    Observable<IdentityFrontBean> uploadIdentityFront(File file);

    Observable<AccountStepBean> getAccountStep();

    Observable<CheckAccountBean> checkAccount();

    Observable<AccountBean> uploadIdentityBack(File file);


    Observable<AccountBean> postStepThreeData(String jsonInfo);

    Observable<AccountBean> uploadSignature(File file);

    Observable<AccountBean> submitAccount(String jsonInfo);

    Observable<AccountBean> checkAccountExists(String info);

    Observable<AccountBean> postStepTwoData(String jsonInfo);
}
