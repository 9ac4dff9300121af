package com.garvifen.domain.account;

import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;

import java.io.File;

import rx.e_2;

/**
 * The three upload calls take a File. submitAccount and checkAccountExists take all their data as
 * one string.
 */
public interface AccountService {
    e_2<IdentityFrontBean> uploadIdentityFront(File file);

    e_2<AccountStepBean> getAccountStep();

    e_2<CheckAccountBean> checkAccount();

    e_2<AccountBean> uploadSignature(File file);


    e_2<AccountBean> queryAccountExists(String pyFirstName);

    e_2<AccountBean> uploadIdentityBack(File file);

    e_2<AccountBean> submitAccount(String jsonInfo);

    e_2<AccountBean> checkAccountExists(String info);

    e_2<AccountBean> getAccount(String mode);
}
