/*
 * Account contract in which every method returns an Observable of an account bean; AccountApiImpl
 * forwards each to AccountService with the io scheduler applied.
 */
package com.garvifen.domain.api.account;

import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;

import java.io.File;

import rx.Observable;

public interface AccountApi {
    Observable<AccountStepBean> getAccountStep();

    Observable<AccountBean> postStepTwoData(String bodyString);

    Observable<AccountBean> postStepThreeData(String bodyString);

    /**
     * AccountApiImpl serves this through the service's submitAccount.
     */
    Observable<AccountBean> updateAccount(String bodyString);

    /**
     * The argument is an account name; the answer comes back as an AccountBean.
     */
    Observable<AccountBean> checkAccountExists(String accountName);

    Observable<CheckAccountBean> checkAccount();

    /**
     * Each upload method takes a File.
     */
    Observable<IdentityFrontBean> uploadIdentityFront(File file);

    Observable<AccountBean> uploadSignature(File file);

    Observable<AccountBean> uploadIdentityBack(File file);

}
