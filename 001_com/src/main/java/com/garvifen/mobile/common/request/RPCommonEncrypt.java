/*
 * Builds a request to the endpoint named by the api_common_backend_post_login string resource,
 * carrying a target path, a query map and a form map. The constructor fills the body map first;
 * getRequestBody later turns that whole map into JSON, encrypts it with the real public key and
 * sends it next to the original key.
 */
package com.garvifen.mobile.common.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.crypto.CryptoUtil;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class RPCommonEncrypt extends VolleyRequestParam {

    public RPCommonEncrypt(Context context, String path, Map<String, String> queryMap, Map<String, String> formMap) {
        super(context, context.getString(R.string.api_common_backend_post_login));

        getRequestBodyMap().put("path", path);
        getRequestBodyMap().put("query", JSON.toJSONString(queryMap));
        getRequestBodyMap().put("form", JSON.toJSONString(formMap));
        // formMap is serialised a second time under the json key, so the form and json entries
        // carry identical text.
        getRequestBodyMap().put("json", JSON.toJSONString(formMap));
    }


    @Override
    public String getRequestBody() {
        String result = "";
        try {
            Gson json = new GsonBuilder().create();
            Map paramMap = new HashMap();
            // The key sent in the clear comes from getOriginalPublicKey, while encryption uses
            // getRealPublicKey, so both base-class values must be available before this runs.
            paramMap.put("publicKey", getOriginalPublicKey());
            paramMap.put("encryptedData", CryptoUtil.encryptWithPublicKey(getRealPublicKey(),
                    json.toJson(getRequestBodyMap())));
            result = json.toJson(paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }

    @Override
    public ApiRequest.HostType getHostType() {
        return ApiRequest.HostType.h5;
    }
}
