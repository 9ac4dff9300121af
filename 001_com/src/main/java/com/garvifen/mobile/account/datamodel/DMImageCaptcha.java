package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * An image captcha: the image (Base64 text) and the token that is sent back with the answer.
 */
public class DMImageCaptcha extends DataModel {
    private String captcha;
    private String token;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
