/*
 * Holds a public key string in data; both getters return that same stored value, and isValid
 * reports whether it is non-null and non-empty.
 */
package com.garvifen.mobile.common.datamodel;

import android.text.TextUtils;

import com.garvifen.base.request.SuccessUnknownDataModel;

public class DMRpublicKeyH5 extends SuccessUnknownDataModel {

    private String data;

    public String getOrignalPublicKey(){
       return data;
    }

    public String getPublicKey() {
        return data;
    }

    public void setPublicKey(String publicKey) {
        this.data = publicKey;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(data);
    }

}
