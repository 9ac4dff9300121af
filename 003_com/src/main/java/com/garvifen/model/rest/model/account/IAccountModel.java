/*
 * Declares the account-opening calls as RxJava Observables, bound by @TypeRef to OtherApi. Step
 * data is posted as a JSON body, and the signature and ID card photos are sent as multipart parts.
 * Status, name, step and public-key lookups send no body. AccountModelImpl in the impl package
 * implements every method here.
 */
package com.garvifen.model.rest.model.account;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.OtherApi;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Part;

import rx.Observable;

/**
 * @desc 账户相关接口
 */
@TypeRef(type = OtherApi.class)
public interface IAccountModel {

    //开账户第x步
    Observable<AccountBean> postStepFiveData(@Body JSONObject body);
    /**
     * The step calls all take the same JSONObject body and return AccountBean; nothing in the
     * interface orders them.
     */
    Observable<AccountBean> postStepFourData(@Body JSONObject body);
    Observable<AccountBean> postStepThreeData(@Body JSONObject body);
    Observable<AccountBean> postStepTwoData(@Body JSONObject body);

    /**
     * Each part name closes its own quote and appends a filename parameter. Retrofit wraps the
     * value in the part's Content-Disposition header, so the server receives the photo as an
     * uploaded file.
     */
    Observable<AccountBean> postSignaturePhoto(@Part(value = "signaturePhoto\"; filename=\"signaturePhoto.jpg\" ") RequestBody body);
    Observable<IdentityFrontBean> postIdCardFront(@Part(value = "idFrontPhoto\"; filename=\"idFrontPhoto.jpg\" ") RequestBody body);
    Observable<IdentityFrontBean> postIdCardBack(@Part(value = "idBackPhoto\"; filename=\"idBackPhoto.jpg\" ") RequestBody body);


    //校验账户状态
    Observable<CheckAccountBean> checkAccountStatus();
    /**
     * This is the only lookup that labels its argument, as "username"; the other no-body calls
     * take no arguments.
     */
    Observable<AccountBean> checkAccountName(@FieldLabel("username") String username);

    Observable<AccountStepBean> getAccountStep();
    Observable<PublicKeyBean> getPublicKey();
}
