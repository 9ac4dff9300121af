package com.garvifen.model;

import java.io.Serializable;

/**
 * The logged-in user as kept with the login token: ids, names, mobile number and the local
 * gesture-lock code.
 */
public class User implements Serializable {

    public String id;

    public String loginName;

    public String name;

    public String mobile;

    public String idNumber;

    public String token;

    public String gestureCode;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGestureCode() {
        return gestureCode;
    }
}
