package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.model.User;

/**
 * The logged-in user's profile (account_user_info).
 */
public class DMRuserInfo extends ObjectErrorDetectableModel {
    public User data;
}
