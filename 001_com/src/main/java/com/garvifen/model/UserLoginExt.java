/*
 * Login response carrying the user, access token, token type and an encrypted flag.
 */
package com.garvifen.model;

import com.garvifen.base.request.SuccessUnknownDataModel;

import java.io.Serializable;

/**
 * 用户登录
 */
public class UserLoginExt extends SuccessUnknownDataModel implements Serializable {
    private static final long serialVersionUID = 9023281891370149707L;

    public User user = new User();
    public String access_token; // TOKEN  
    public String token_type;
    public boolean encrypted;
    /**
     * Takes over the access token, the token type and the same User reference from userLogin,
     * which must be non-null. The encrypted flag is not copied.
     */
    public void copy(UserLoginExt userLogin) {
		this.access_token = userLogin.access_token;
		this.user = userLogin.user;
		this.token_type = userLogin.token_type;
	}

}
