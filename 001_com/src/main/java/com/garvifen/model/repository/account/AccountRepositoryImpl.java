package com.garvifen.model.repository.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvifen.common.util.CryptoUtil;
import com.garvifen.domain.repository.account.AccountRepository;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.CheckAccountBean;
import com.garvifen.domain.model.IdentityFrontBean;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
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
 * Every method rebuilds otherApi with the current NetEngine headers before sending. Header changes
 * therefore take effect on the next request.
 */
public class AccountRepositoryImpl implements AccountRepository {

    @Inject
    IAccountModel mModel;

    OtherApi otherApi;

    @Inject
    public AccountRepositoryImpl() {

    }

    @Override
    public Observable<IdentityFrontBean> postIndentity(File imageFile) {
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.postIdCardFront(RequestBody.create(MediaType.parse("image/*"), imageFile));
    }

    @Override
    public Observable<AccountBean> postIndentityBack(File imageFile) {
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.postIdCardBack(RequestBody.create(MediaType.parse("image/*"), imageFile));
    }

    /**
     * The input must be JSON text. It is parsed when this method is called, before the public key
     * is requested.
     */
    @Override
    public Observable<AccountBean> posStepTwoData(String input) {
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        // Fetches a fresh public key first. Then it encrypts the whole parsed input with that key
        // and posts it under the key userinfo.
        return otherApi.getPublicKey().flatMap(new Func1<PublicKeyBean, Observable<AccountBean>>() {
            @Override
            public Observable<AccountBean> call(PublicKeyBean publicKeyBean) {
                JSONObject userinfo = new JSONObject();
                try {
                    String publickey = publicKeyBean.getData().getPublickey();
                    userinfo.put("userinfo", CryptoUtil.encrypt(CryptoUtil.parsePublicKey(publickey), jsonObject.toJSONString()));
                } catch (Exception e) {
                }
                return otherApi.postStepTwoData(userinfo);
            }
        });
    }

    /**
     * Step three is posted as the parsed JSON itself, with no encryption.
     */
    @Override
    public Observable<AccountBean> posStepThreeData(String input) {
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.postStepThreeData(jsonObject);
    }

    @Override
    public Observable<AccountBean> postSignaturePhoto(File imageFile) {
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.postSignaturePhoto(RequestBody.create(MediaType.parse("image/*"), imageFile));
    }

    /**
     * Step four is posted as the parsed JSON itself, with no encryption.
     */
    @Override
    public Observable<AccountBean> posStepFourData(String input) {
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.postStepFourData(jsonObject);
    }

    /**
     * Follows the same flow as step two, but the encrypted payload goes under the key tradeinfo.
     */
    @Override
    public Observable<AccountBean> posStepFiveData(String input) {
        JSONObject jsonObject = JSON.parseObject(input);
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.getPublicKey().flatMap(new Func1<PublicKeyBean, Observable<AccountBean>>() {
            @Override
            public Observable<AccountBean> call(PublicKeyBean publicKeyBean) {
                JSONObject funds = new JSONObject();
                try {
                    String publickey = publicKeyBean.getData().getPublickey();
                    funds.put("tradeinfo", CryptoUtil.encrypt(CryptoUtil.parsePublicKey(publickey), jsonObject.toJSONString()));
                } catch (Exception e) {
                }
                return otherApi.postStepFiveData(funds);
            }
        });
    }

    /**
     * Sends the name as a one-entry map keyed username.
     */
    @Override
    public Observable<AccountBean> checkAccountName(String accountName) {
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        Map<String, String> map = new HashMap<>();
        map.put("username", accountName);
        return otherApi.checkAccountName(map);
    }

    @Override
    public Observable<PublicKeyBean> getPublicKey() {
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.getPublicKey();
    }

    @Override
    public Observable<AccountStepBean> getAccountStep() {
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return otherApi.getAccountStep();
    }

    /**
     * Always sends done with the string value "true".
     */
    @Override
    public Observable<CheckAccountBean> checkAccountStatus() {
        otherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        Map<String, String> map = new HashMap<>();
        map.put("done", "true");
        return otherApi.checkAccountStatus(map);
    }
}
