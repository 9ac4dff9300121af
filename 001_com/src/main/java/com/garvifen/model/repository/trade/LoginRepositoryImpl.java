/*
 * Logs a trade user in by packing the credentials into one JSON string, fetching the server's RSA
 * public key, encrypting the string with that key and sending the ciphertext to the injected login
 * model. The OtherApi client is created once in the constructor, while mModel is set later by
 * injection and so is used only inside login.
 */
package com.garvifen.model.repository.trade;

import javax.inject.Inject;

import com.garvifen.common.util.RsaUtils;
import com.garvifen.domain.repository.trade.LoginRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.domain.model.TradeToken;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.trade.ILoginModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LoginRepositoryImpl implements LoginRepository {

    @Inject ILoginModel mModel;
    OtherApi mOtherApi;
    @Inject
    public LoginRepositoryImpl() {
        // Headers are read from NetEngine here, at construction time, and reused for every later
        // key request made through this client.
        mOtherApi = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
    }

    @Override
    public Observable<BodyResponse<TradeToken>> login(String user ,String pass, String pin, String account) {
        JSONObject json = new JSONObject();
        try {
            // String.valueOf turns a null argument into the text "null" rather than leaving the
            // key out.
            json.put("ftUserName", String.valueOf(user));
            json.put("ftUserPassword", String.valueOf(pass));
            json.put("ftUserPin", String.valueOf(pin));
            json.put("account", String.valueOf(account));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sb = json.toString();
        // Encrypt the credentials with the server's RSA public key before logging in
        return mOtherApi.getPublicKey().flatMap((PublicKeyBean t) -> {
            // This runs only after a key response is emitted. A parse or encryption failure
            // becomes an error emission, so mModel.login is never called with an empty payload.
            String result = "";
            try {
                result = RsaUtils.encrypt(RsaUtils.parsePublicKey(t.getData().getPublickey()), sb);
            } catch (Exception e) {
                e.printStackTrace();
                return Observable.<BodyResponse<TradeToken>>error(e);
            }
            return mModel.login(result);
        });
    }
}
