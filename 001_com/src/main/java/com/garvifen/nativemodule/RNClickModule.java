/*
 * Analytics bridge "RNClick". JavaScript reports page starts, counted events and labelled clicks,
 * which go to UmsAgent and StatisticsManager. The last page name is kept so onAppear can restore
 * it as the current activity name when the host resumes or a VISIBLE broadcast arrives. In coexist
 * mode each page start is also broadcast under the bare action prefix.
 */
package com.garvifen.nativemodule;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.garvifen.mobile.container.ReactContainerActivity;
import com.garvifen.mobile.util.StatisticsManager;
import com.wbtech.ums.UmsAgent;

public class RNClickModule extends BaseModule {
    /**
     * Last page passed to beginViewPage; null until the first call, and onAppear skips empty
     * values.
     */
    private String mPageName;

    public RNClickModule(ReactApplicationContext reactContext, boolean isCoexist, String availableAction) {
        super(reactContext, isCoexist, availableAction);
    }

    @Override
    public String getName() {
        return "RNClick";
    }

    @ReactMethod
    public void beginViewPage(String activityName) {
        this.mPageName = activityName;

        if (getCurrentActivity() != null) {
            // The activity name is set at once only inside ReactContainerActivity; other hosts get
            // it later through onAppear.
            if (getCurrentActivity() instanceof ReactContainerActivity) {
                UmsAgent.setActivityName(mPageName);
            }
        }
        if (isCoexist) {
            //跨组件通知
            Intent mIntent = new Intent(availableAction);
            mIntent.putExtra("activity", activityName);
            getReactApplicationContext().sendBroadcast(mIntent);
        }
    }

    @ReactMethod
    public void endViewPage(String activityName) {
    }

    @ReactMethod
    public void event(String event, String label, int acc) {
        StatisticsManager.recordEventWithCount(getReactApplicationContext(), event, label, acc);
    }

    @ReactMethod
    public void click(String category, String label, String action) {
        // Passes action before label, in the order recordEventWithLabel takes them.
        StatisticsManager.recordEventWithLabel(getReactApplicationContext(), category, action, label);
    }


    @Override
    protected void onAppear() {
        if (!TextUtils.isEmpty(mPageName)) {
            UmsAgent.setActivityName(mPageName);
        }
    }
}
