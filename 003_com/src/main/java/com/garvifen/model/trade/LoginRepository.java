/*
 * Obtains a trade token through two chained requests. getTradeToken writes the credentials into a
 * JSON string and fetches the server public key through OtherApi. LoginKeyFunc then hands that key
 * to loginWithKey, which RSA-encrypts the JSON and sends it through the injected loginModel.
 * otherApi is created at construction, but loginModel must be injected before getTradeToken is
 * used.
 */
package com.garvifen.model.trade;

import com.garvifen.common.util.RsaHelper;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.PublicKeyBean;
import com.garvifen.domain.model.TradeToken;
import com.garvifen.domain.trade.TradeTokenService;
import com.garvifen.model.net.ApiFactory;
import com.garvifen.model.net.ModelFactory;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.trade.ILoginModel;

import org.json.JSONObject;

public class LoginRepository implements TradeTokenService {
    ILoginModel loginModel ;
    OtherApi otherApi  = ApiFactory.create(OtherApi.class, ModelFactory.get());

    /**
     * Any failure while stripping the PEM headers or encrypting, including a NullPointerException
     * from a response without key data, becomes an error Observable. The failure therefore reaches
     * the subscriber's onError instead of being thrown inside flatMap.
     */
    final rx.Observable loginWithKey(String params, PublicKeyBean bean) {
        String token = "" ;
        try {
            token = RsaHelper.encrypt(RsaHelper.stripPemHeaders(bean.getData().getPublickey()), params);
        } catch (Exception e) {
            e.printStackTrace();
            return rx.Observable.error(e);
        }
        return loginModel.login(token);
    }

    /** 获取公钥，用公钥加密登录参数后登录交易系统 */
    @Override
    public rx.Observable<BodyResponse<TradeToken>> getTradeToken(String userName,String password,String pin,String account) {
        // JSONObject.quote escapes each value, so a password that contains a double quote is
        // written with that quote backslash-escaped, and the string stays valid JSON.
        String params = "{\"ftUserName\":"+JSONObject.quote(userName)+",\"ftUserPassword\":"+JSONObject.quote(password)
                +",\"ftUserPin\":"+JSONObject.quote(pin)+",\"account\":"+JSONObject.quote(account)+"}" ;
        return otherApi.getPublicKey().flatMap(LoginKeyFunc.create(this, params)) ;
    }
}
