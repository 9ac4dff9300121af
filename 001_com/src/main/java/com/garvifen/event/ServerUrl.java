package com.garvifen.event;

import android.content.Context;

/**
 * The back-end environments of the debug server menu in the older user-centre fragments.
 * Production, test and beta are HostConfig's release, test and beta hosts; the mock, cc and
 * second and third test servers have no hosts in the app's settings, so switching to one of them
 * keeps the current hosts.
 */
public enum ServerUrl {
    URL_PRODUCTION, URL_TEST, URL_BETA, URL_MOCK_SERVER, URL_CC, URL_TEST_2, URL_TEST_3;

    /**
     * Saves the environment's hosts where the app reads them at start (AppPreferences).
     */
    public static void switchTo(ServerUrl url, Context context) {
        HostConfig config = HostConfig.getInstance(context);
        GarvifenHost host;
        switch (url) {
            case URL_PRODUCTION:
                host = config.getReleaseHost();
                break;
            case URL_TEST:
                host = config.getTestHost();
                break;
            case URL_BETA:
                host = config.getBetaHost();
                break;
            default:
                return;
        }
        config.saveHost(new AppPreferences(context).getPreferences(), host, null);
    }
}
