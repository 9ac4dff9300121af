/*
 * Implements the account calls declared in IAccountModel. Each override returns null instead of an
 * Observable, so a caller must check the result for null before subscribing. The instance also
 * builds an OtherApi client aimed at a fixed base URL.
 */
package com.garvifen.model.rest.model.account.impl;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.client.ApiClient;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.account.IAccountModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Part;

import rx.Observable;

public class AccountModelImpl implements IAccountModel {

    private OtherApi api = ApiClient.newBuilder().baseUrl("http://stock.example/").build().create(OtherApi.class);

    @Override
    public Observable<AccountBean> postStepFiveData(@Body JSONObject body) {


        return null;
    }

    @Override
    public Observable<AccountBean> postStepFourData(@Body JSONObject body) {
        return null;
    }

    @Override
    public Observable<AccountBean> postStepThreeData(@Body JSONObject body) {
        return null;
    }

    @Override
    public Observable<AccountBean> postStepTwoData(@Body JSONObject body) {
        return null;
    }

    @Override
    public Observable<AccountBean> postSignaturePhoto(@Part(value = "signaturePhoto\"; filename=\"signaturePhoto.jpg\" ") RequestBody body) {
        return null;
    }

    @Override
    public Observable<IdentityFrontBean> postIdCardFront(@Part(value = "idFrontPhoto\"; filename=\"idFrontPhoto.jpg\" ") RequestBody body) {
        return null;
    }

    @Override
    public Observable<IdentityFrontBean> postIdCardBack(@Part(value = "idBackPhoto\"; filename=\"idBackPhoto.jpg\" ") RequestBody body) {
        return null;
    }

    @Override
    public Observable<CheckAccountBean> checkAccountStatus() {
        return null;
    }

    @Override
    public Observable<AccountBean> checkAccountName(@FieldLabel String username) {
        return null;
    }

    @Override
    public Observable<AccountStepBean> getAccountStep() {
        return null;
    }

    @Override
    public Observable<PublicKeyBean> getPublicKey() {
        return null;
    }


}
