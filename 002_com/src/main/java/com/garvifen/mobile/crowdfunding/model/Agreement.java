package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * The user's no-password payment agreement: invest is true when pledges may be paid without the password.
 */
public class Agreement implements Serializable {
    public boolean invest;
}
