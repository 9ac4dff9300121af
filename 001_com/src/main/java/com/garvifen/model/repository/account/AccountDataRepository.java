/*
 * Implements the account-opening service by sending each step straight to OtherApi and returning
 * that call's Observable, with no local storage. Text inputs arrive as JSON strings that fastjson
 * parses; images are posted as raw request bodies. Steps two and five first fetch a public key,
 * encrypt the whole JSON payload with it, and send only the ciphertext under a single field.
 * otherApi is one shared field that every method overwrites before use, and the flatMap callbacks
 * read that field when they run, not when the chain was built.
 */
package com.garvifen.model.repository.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvifen.common.util.RsaHelper;
import com.garvifen.crypto.CryptoUtil;
import com.garvifen.domain.account.AccountService;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.model.factory.ApiFactory;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.account.IAccountModel;

import javax.inject.Inject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Every method rebuilds otherApi from the stock host's Retrofit (ApiFactory, whose interceptor adds the
 * host's headers) before sending. The AccountService names are those AccountApiImpl calls: it reaches
 * uploadIdentityBack with the ID card's back and uploadSignature with the hand signature.
 */
public class AccountDataRepository implements AccountService {

    /**
     * Set by the members injector after the constructor has run.
     */
    @Inject
    IAccountModel mModel;

    /**
     * Never injected; reassigned at the start of every method below.
     */
    OtherApi otherApi;

    @Inject
    public AccountDataRepository() {

    }

    @Override
    public Observable<IdentityFrontBean> uploadIdentityFront(File imageFile) {
        otherApi = ApiFactory.create(OtherApi.class);
        // The whole file becomes the request body with a wildcard image media type; it is not
        // wrapped in a multipart form.
        return otherApi.postIdCardFront(RequestBody.create(MediaType.parse("image/*"), imageFile));
    }

    @Override
    public Observable<AccountBean> uploadIdentityBack(File imageFile) {
        otherApi = ApiFactory.create(OtherApi.class);
        return otherApi.postIdCardBack(RequestBody.create(MediaType.parse("image/*"), imageFile));
    }

    @Override
    public Observable<AccountBean> postStepTwoData(String input) {
        // Parsing is eager, before anyone subscribes, so malformed input throws from this call
        // rather than arriving as an onError event.
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = ApiFactory.create(OtherApi.class);
        // The key is requested on subscription, and its response drives the step-two request
        // through flatMap.
        return otherApi.getPublicKey().flatMap(new Func1<PublicKeyBean, Observable<AccountBean>>() {
            @Override
            public Observable<AccountBean> call(PublicKeyBean publicKeyBean) {
                JSONObject userinfo = new JSONObject();
                try {
                    String publickey = publicKeyBean.getData().getPublickey();
                    // PEM headers are stripped before the key is parsed, then the full step-two
                    // JSON is encrypted and stored under userinfo, so the server gets one opaque
                    // field.
                    userinfo.put("userinfo", CryptoUtil.encrypt(CryptoUtil.parsePublicKey(RsaHelper.stripPemHeaders(publickey)), jsonObject.toJSONString()));
                } catch (Exception e) {
                    // A failure while reading, parsing or encrypting, including a null data
                    // object, becomes an error emission instead of an exception thrown out of
                    // flatMap.
                    return Observable.<AccountBean>error(e);
                }
                // Reads the shared field at callback time, so it uses whichever client was
                // assigned last.
                return otherApi.postStepTwoData(userinfo);
            }
        });
    }

    @Override
    public Observable<AccountBean> postStepThreeData(String input) {
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = ApiFactory.create(OtherApi.class);
        // Step three is sent as plain parsed JSON, with no key fetch and no encryption.
        return otherApi.postStepThreeData(jsonObject);
    }

    @Override
    public Observable<AccountBean> uploadSignature(File imageFile) {
        otherApi = ApiFactory.create(OtherApi.class);
        return otherApi.postSignaturePhoto(RequestBody.create(MediaType.parse("image/*"), imageFile));
    }

    public Observable<AccountBean> posStepFourData(String input) {
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = ApiFactory.create(OtherApi.class);
        // Step four is also sent as plain JSON, with no encryption.
        return otherApi.postStepFourData(jsonObject);
    }

    @Override
    public Observable<AccountBean> submitAccount(String input) {
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = ApiFactory.create(OtherApi.class);
        return otherApi.getPublicKey().flatMap(new Func1<PublicKeyBean, Observable<AccountBean>>() {
            @Override
            public Observable<AccountBean> call(PublicKeyBean publicKeyBean) {
                JSONObject funds = new JSONObject();
                try {
                    String publickey = publicKeyBean.getData().getPublickey();
                    // Same flow as step two, but the ciphertext goes under tradeinfo and is posted
                    // as step five.
                    funds.put("tradeinfo", CryptoUtil.encrypt(CryptoUtil.parsePublicKey(RsaHelper.stripPemHeaders(publickey)), jsonObject.toJSONString()));
                } catch (Exception e) {
                    return Observable.<AccountBean>error(e);
                }
                return otherApi.postStepFiveData(funds);
            }
        });
    }

    @Override
    public Observable<AccountBean> checkAccountExists(String accountName) {
        otherApi = ApiFactory.create(OtherApi.class);
        // The name is wrapped in a one-entry map; for input abc123 the request carries
        // {username=abc123}.
        Map<String, String> map = new HashMap<>();
        map.put("username", accountName);
        return otherApi.checkAccountName(map);
    }

    public Observable<PublicKeyBean> getPublicKey() {
        otherApi = ApiFactory.create(OtherApi.class);
        // Issues the same key request that postStepTwoData and submitAccount chain on.
        return otherApi.getPublicKey();
    }

    @Override
    public Observable<AccountStepBean> getAccountStep() {
        otherApi = ApiFactory.create(OtherApi.class);
        return otherApi.getAccountStep();
    }

    @Override
    public Observable<CheckAccountBean> checkAccount() {
        otherApi = ApiFactory.create(OtherApi.class);
        Map<String, String> map = new HashMap<>();
        // Always sends done=true as the only parameter.
        map.put("done", "true");
        return otherApi.checkAccountStatus(map);
    }
}
