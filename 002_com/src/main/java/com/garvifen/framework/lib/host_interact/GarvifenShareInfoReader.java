package com.garvifen.framework.lib.host_interact;

import android.content.Context;

import com.garvifen.event.HostConfig;
import com.garvifen.mobile.App;
import com.garvifen.model.UserLoginExt;

/**
 * Reads what the host shares with the crowdfunding and mall screens: the signed-in user's token and the H5 host.
 * The parts run inside the host's process here, so both come from the host's own state (its signed-in user and its
 * host setting).
 */
public class GarvifenShareInfoReader {

    public static UserBean readGarvifenUserBean(Context context) {
        UserLoginExt user = App.getInstance().user();
        UserBean bean = new UserBean();
        if (user != null) {
            bean.access_token = user.access_token;
            bean.token_type = user.token_type;
        }
        return bean;
    }

    public static HostBean readHostBean(Context context) {
        HostBean bean = new HostBean();
        bean.h5Host = HostConfig.getInstance(context).getMobileH5Url();
        return bean;
    }

    public static class UserBean {
        String access_token;
        String token_type;

        public String getAccess_token() {
            return access_token;
        }

        public String getToken_type() {
            return token_type;
        }
    }

    public static class HostBean {
        String h5Host;

        public String getH5Host() {
            return h5Host;
        }
    }
}
