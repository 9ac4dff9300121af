package com.garvifen.mobile.act.impl;

import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;

/**
 * The invite-friends page for a logged-in user: a WebInfo on the invite H5 page. An intent with
 * INVITE_INTENT_KEY 1 gets the invite page type, address and title before WebInfo reads them.
 */
public class InviteFriendWebActivity extends WebInfo {

    public static final String KEY_INVITE_INTENT = "INVITE_INTENT_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra(KEY_INVITE_INTENT, 0) == 1) {
            getIntent().putExtra(KEY_WEBINFO_TYPE, WebPageType.TYPE_INVITE_FRIENDS.getCode());
            getIntent().putExtra(KEY_WEBINFO_URL, H5Urls.getInstance().getInviteUrl());
            getIntent().putExtra(KEY_WEBINFO_TITLE, getString(R.string.label_invite_friends));
        }
        super.onCreate(savedInstanceState);
    }
}
