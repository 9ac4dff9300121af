package com.garvifen.framework.data;

import android.content.Context;

import com.garvifen.event.HostConfig;
import com.garvifen.framework.lib.host_interact.ProviderInfoReader;
import com.garvifen.framework.network.HostProvider;
import com.garvifen.mobile.App;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.UserLoginExt;

/**
 * What the host shares with this part: the gblficc server of its host setting, the signed-in user
 * and the client's channel and web version. The part runs inside the host's program, so each value
 * is read from the host's own state when it is asked for.
 */
public class InfoLoader {

    public static HostProvider loadHostInfo(final Context context) {
        return new HostProvider() {
            @Override
            public String getHost() {
                return HostConfig.getInstance(context).getGblficcUrl();
            }
        };
    }

    /** The signed-in user; every value is null when no one is signed in. */
    public static UserInfo loadUserInfo(Context context) {
        return new UserInfo(App.getInstance().user());
    }

    public static ClientInfo2 loadClientInfo(Context context) {
        return new ClientInfo2(context);
    }

    public static class UserInfo {
        private final UserLoginExt login;

        UserInfo(UserLoginExt login) {
            this.login = login;
        }

        public String getUserId() {
            return login == null || login.user == null ? null : login.user.getId();
        }

        public String getToken() {
            return login == null ? null : login.access_token;
        }

        public String getTokenType() {
            return login == null ? null : login.token_type;
        }
    }

    public static class ClientInfo2 {
        private final Context context;

        ClientInfo2(Context context) {
            this.context = context;
        }

        public String getWebVersion() {
            return ProviderInfoReader.read(context).getVersion();
        }

        public String getChannel() {
            return ClientInfo.getInstance().getChannel();
        }
    }
}
