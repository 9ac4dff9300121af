/*
 * Declares the account calls routed through OtherApi, which @API names. Each photo call takes one
 * ay argument under a @q name. The numbered step calls take one d_2 body marked @a_2, and
 * checkAccountName takes a user name. The last three calls take no arguments. Every call returns a
 * bn typed to its own bean, with no BodyResponse wrapper.
 */
package com.garvifen.model.rest.model.account;

import com.alibaba.fastjson.d_2;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.rest.api.OtherApi;

import okhttp3.ay;

import retrofit2.b.a_2;
import retrofit2.b.q;

import rx.bn;

@API(OtherApi.class)
public interface IAccountModel {

    bn<IdentityFrontBean> postIdCardFront(
            @q(a = "idFrontPhoto\"; filename=\"idFrontPhoto.jpg\" ") ay idFrontPhoto);

    bn<IdentityFrontBean> postIdCardBack(
            @q(a = "idBackPhoto\"; filename=\"idBackPhoto.jpg\" ") ay idBackPhoto);

    /**
     * The step numbers appear only in the method names; steps two to five all take a single d_2
     * and yield a bn of AccountBean.
     */
    bn<AccountBean> postStepTwoData(@a_2 d_2 requestParams);


    bn<AccountBean> postStepThreeData(@a_2 d_2 requestParams);

    bn<AccountBean> postSignaturePhoto(
            @q(a = "signaturePhoto\"; filename=\"signaturePhoto.jpg\" ") ay idBackPhoto);


    bn<AccountBean> postStepFourData(@a_2 d_2 requestParams);

    bn<AccountBean> postStepFiveData(@a_2 d_2 requestParams);


    bn<AccountBean> checkAccountName(@ParamName("username") String user);

    bn<PublicKeyBean> getPublicKey();

    bn<AccountStepBean> getAccountStep();

    bn<CheckAccountBean> checkAccountStatus();
}
