package com.garvifen.mobile;

import android.app.Application;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.garvifen.framework.env_settings.view.LoginActivity;
import com.garvifen.framework.env_settings.view.SettingAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The debug environment screens (framework/env_settings): nothing in the program opens them, so each is started by its
 * intent, as a debug screen is. The host chosen there is where the debug login goes.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugEnvJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
    }

    @After
    public void tearDown() throws Exception {
        Start.stop(server);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    @Test
    public void debugLoginSignsInAtTheServerHostChosenOnTheEnvironmentScreen() throws Exception {
        StubServer other = StubServer.start();
        try {
            SettingAct settings = open(SettingAct.class);
            PreferenceFragment hosts = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fl_container);
            ListPreference serverHost = (ListPreference) hosts.findPreference("host_server");
            // what the list's dialog does with the chosen entry
            if (serverHost.getOnPreferenceChangeListener().onPreferenceChange(serverHost, other.baseUrl())) {
                serverHost.setValue(other.baseUrl());
            }
            assertEquals(other.baseUrl(), serverHost.getSummary());

            final String earlier = App.getInstance().getToken();
            final LoginActivity login = open(LoginActivity.class);
            Start.type(login.findViewById(R.id.email), Start.MOBILE);
            Start.type(login.findViewById(R.id.password), Start.PASSWORD);
            Start.tap(login.findViewById(R.id.email_sign_in_button));
            Start.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return login.isFinishing();
                }
            });

            assertTrue(other.calls().contains("POST /login/common"));
            assertFalse(server.calls().contains("POST /login/common"));
            String token = App.getInstance().getToken();
            assertFalse(token.equals(earlier));
            assertNotNull(other.store().userForToken(token));
        } finally {
            other.stop();
        }
    }

    @Test
    public void anAccountThatIsNotElevenDigitsIsRefusedBeforeAnyCall() {
        LoginActivity login = open(LoginActivity.class);
        TextView account = (TextView) login.findViewById(R.id.email);
        Start.type(account, "1380000000");
        Start.type(login.findViewById(R.id.password), Start.PASSWORD);
        Start.tap(login.findViewById(R.id.email_sign_in_button));
        Start.idle(1);

        assertEquals(login.getString(R.string.error_invalid_email), String.valueOf(account.getError()));
        assertFalse(login.isFinishing());
        assertFalse(server.calls().contains("POST /login/common"));
    }
}
