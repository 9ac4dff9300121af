/*
 * Builds an RSA-encrypted request body. encrypt stores the public key, strips PEM markers from it,
 * and encrypts each non-empty value with CryptoUtil. It nests those values, with the original key,
 * under the encrypted field. Empty values are recorded as extra params instead, and
 * appendExtraParams later copies them into an outer object, so encrypt must run first for them to
 * appear. All state sits in public mutable fields, so an instance keeps the key and extras from
 * its last use.
 */
package com.garvifen.mobile.fund.navigation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.crypto.CryptoUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RsaRequestBuilder {
    public String encryptedField = "encrypted";
    public Map<String, Object> extraParams = new HashMap<>();
    String logTag = "FundRSA";
    public Map<String, String> plainParams = new HashMap();
    public String publicKey;
    public String publicKeyField = "_publicKey";

    public JSONObject encrypt(String publicKey, Map<String, String> map) {
        this.publicKey = publicKey;
        String key = getRawPublicKey();
        // Returns null when the stripped key is empty or the map is null or empty, so callers must
        // handle a null body.
        if (TextUtils.isEmpty(key) || map == null || map.isEmpty()) {
            return null;
        }
        Set<String> keySet = map.keySet();
        JSONObject content = new JSONObject();
        JSONObject result = new JSONObject();
        try {
            // The key as given, PEM markers included, is sent under publicKeyField, while the
            // stripped form is used for encryption.
            content.put(this.publicKeyField, publicKey);
            for (String name : keySet) {
                if (TextUtils.isEmpty(map.get(name))) {
                    // empty values are sent unencrypted as extra params
                    if (getExtraParams().get(name) == null) {
                        getExtraParams().put(name, "");
                    }
                } else {
                    content.put(name, CryptoUtil.rsaEncrypt(key, map.get(name)));
                }
            }
            content.toString();
            result.put(this.encryptedField, content);
            return result;
        } catch (Exception e) {
            Logger2.error(this.logTag, "RSA encrypt error," + e.getMessage());
            return null;
        }
    }

    public Map<String, Object> getExtraParams() {
        // Lazily replaces a null map, so put calls always have a target.
        this.extraParams = this.extraParams == null ? new HashMap<>(2) : this.extraParams;
        return this.extraParams;
    }

    public String getRawPublicKey() {
        String startPrefix = "-----BEGIN PUBLIC KEY-----\n";
        String endSuffix = "\n-----END PUBLIC KEY-----";
        String rawKey = this.publicKey;
        if (!TextUtils.isEmpty(this.publicKey)) {
            // Both markers must match exactly. For example, -----BEGIN PUBLIC
            // KEY-----\nABC\n-----END PUBLIC KEY----- yields ABC, while a key with CRLF line ends
            // or only one marker is returned unchanged.
            if (this.publicKey.startsWith(startPrefix) && this.publicKey.endsWith(endSuffix)) {
                int endSuffixStart = this.publicKey.indexOf(endSuffix);
                rawKey = this.publicKey.substring(startPrefix.length(), endSuffixStart);
            } else {
                rawKey = this.publicKey;
            }
        }
        return rawKey;
    }

    public RsaRequestBuilder putExtraParam(String key, String value) {
        getExtraParams().put(key, value);
        return this;
    }

    public JSONObject appendExtraParams(JSONObject dataContent) {
        if (dataContent == null) {
            dataContent = new JSONObject();
        }
        // Reads the field directly, so a null map adds nothing. Keys already in dataContent are
        // overwritten by extras of the same name.
        if (this.extraParams != null) {
            for (Map.Entry<String, Object> entry : this.extraParams.entrySet()) {
                dataContent.put(entry.getKey(), entry.getValue());
            }
        }
        return dataContent;
    }
}
