/*
 * Base class for view-model managers. It offers login state from ClientInfo's cached login info
 * and the access token. It also looks up a page trace by a key the caller sets, and formats ratios
 * as percent strings. The app object is fetched from the context on first use.
 */
package com.garvifen.mobile.manager;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.base.manager.IManager;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.UserLoginExt;
import com.garvifen.tracker.PageTrace;
import com.garvifen.tracker.TraceManager;

public class Manager<T extends IViewModel, E extends IViewModel> implements IManager {
    public static final String TAG = "Manager";

    protected Context mContext;
    protected App app;

    protected Manager() {
        mContext = App.getInstance().getApplicationContext();
    }

    /**
     * Like the no-argument constructor, this uses App's application context, so a manager never
     * holds an Activity context.
     */
    public Manager(Context context) {
        mContext = App.getInstance().getApplicationContext();
    }


    public UserLoginExt user() {
        return ClientInfo.getInstance().getCachedLoginInfo();
    }

    public App app() {
        if (app == null) {
            app = (App) mContext.getApplicationContext();
        }
        return app;
    }

    /**
     * Logged in means cached login info exists and its access token has text.
     */
    public boolean isLogin() {
        return user() != null && !TextUtils.isEmpty(user().access_token);
    }

    public String getToken() {
        // When logged out this returns a single space, not an empty string.
        return isLogin() ? user().access_token : " ";
    }

    /**
     * Set through setUmsPageKey. If it was never set, getUmsAopParam looks up a trace with a null
     * key.
     */
    private String mUmsPageKey = null;

    protected String getUmsPageKey() {
        return mUmsPageKey;
    }

    public Manager setUmsPageKey(String key) {
        mUmsPageKey = key;
        return this;
    }

    protected PageTrace getUmsAopParam() {
        return TraceManager.getInstance().lookupTrace(getUmsPageKey());
    }

    /**
     * Non-positive inputs give "0.00%". Example: 1/15000 gives 0.0067, so "0.01%". 1/40000 gives
     * 0.0025, so "0.00%". Values from 0.01 up go through the two-decimal formatter.
     */
    public String convertPercent(double numerator, double denominator) {
        String percent = "0.00%";
        if (denominator > 0 && numerator > 0) {
            double number = 100 * numerator / denominator;
            if (number < 0.01 && number >= 0.005) {
                percent = "0.01%";
            } else {
                if (number < 0.01 && number < 0.005) {
                    percent = "0.00%";
                } else {
                    percent = Formatter.getOptionalTwoDecimalFormat().format(number)
                            + "%";
                }
            }
        }
        return percent;
    }

}
