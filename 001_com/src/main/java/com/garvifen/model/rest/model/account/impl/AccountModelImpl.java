/*
 * Implements IAccountModel and repeats the interface's parameter annotations on each override.
 * Each instance builds its own OtherApi when the api field initializer runs, which happens before
 * the constructor body.
 */
package com.garvifen.model.rest.model.account.impl;

import c.b.a_2;

import com.alibaba.fastjson.d_2;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.account.IAccountModel;
import com.garvifen.model.utils.RetrofitUtils;

import okhttp3.ay;

import retrofit2.b.q;

import rx.bn;

public class AccountModelImpl implements IAccountModel {
    private OtherApi api = RetrofitUtils.builder().baseUrl("http://stock.example/").build().a(OtherApi.class);

    @a_2
    public AccountModelImpl() {
    }

    @Override
    public bn<IdentityFrontBean> postIdCardFront(@q(a = "idFrontPhoto\"; filename=\"idFrontPhoto.jpg\" ")
                                                 ay idFrontPhoto) {
        return null;
    }

    @Override
    public bn<IdentityFrontBean> postIdCardBack(@q(a = "idBackPhoto\"; filename=\"idBackPhoto.jpg\" ")
                                                ay idBackPhoto) {
        return null;
    }

    /**
     * retrofit2.b.a_2 is written out in full because the simple name a_2 already refers to the
     * imported c.b.a_2 used on the constructor.
     */
    @Override
    public bn<AccountBean> postStepTwoData(@retrofit2.b.a_2 d_2 requestParams) {
        return null;
    }

    @Override
    public bn<AccountBean> postStepThreeData(@retrofit2.b.a_2 d_2 requestParams) {
        return null;
    }

    @Override
    public bn<AccountBean> postSignaturePhoto(@q(a = "signaturePhoto\"; filename=\"signaturePhoto.jpg\" ")
                                              ay idBackPhoto) {
        return null;
    }

    @Override
    public bn<AccountBean> postStepFourData(@retrofit2.b.a_2 d_2 requestParams) {
        return null;
    }

    @Override
    public bn<AccountBean> postStepFiveData(@retrofit2.b.a_2 d_2 requestParams) {
        return null;
    }

    @Override
    public bn<AccountBean> checkAccountName(@ParamName
                                            String username) {
        return null;
    }

    @Override
    public bn<PublicKeyBean> getPublicKey() {
        return null;
    }

    @Override
    public bn<AccountStepBean> getAccountStep() {
        return null;
    }

    @Override
    public bn<CheckAccountBean> checkAccountStatus() {
        return null;
    }
}
