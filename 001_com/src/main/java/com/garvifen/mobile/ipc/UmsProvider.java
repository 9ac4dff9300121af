/*
 * Forwards analytics requests that arrive through this provider's call() to UmsAgent. The method
 * string picks which UmsAgent method runs, and its arguments come either from the plain arg string
 * or from named keys in the extras Bundle. onCreate does no setup and reports success. Every call
 * returns null, so callers get nothing back.
 */
package com.garvifen.mobile.ipc;

import android.os.Bundle;
import android.text.TextUtils;

import com.wbtech.ums.UmsAgent;

public class UmsProvider extends IpcBaseProvider {

    /**
     * These are the method names a caller must pass; each onEvent_N suffix equals the number of
     * arguments handed to UmsAgent.onEvent, counting the Context.
     */
    private static final String ON_RESUME = "onResume";
    private static final String ON_PAUSE = "onPause";
    private static final String ON_EVENT_2 = "onEvent_2";
    private static final String ON_EVENT_4 = "onEvent_4";
    private static final String ON_EVENT_5 = "onEvent_5";
    private static final String ON_EVENT_6 = "onEvent_6";
    private static final String SET_PARAMETER = "setParameter";
    private static final String SET_ACTIVITY_NAME = "setActivityName";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // A Java switch on a null String throws NullPointerException; names that match no case
        // fall through to default and do nothing.
        switch (method) {
            case ON_RESUME:
                UmsAgent.onResume(getContext());
                break;
            case ON_PAUSE:
                UmsAgent.onPause(getContext());
                break;
            case ON_EVENT_2:
                // Event calls are dropped silently when extras is null; in a non-null Bundle a
                // missing key yields a null String.
                if (extras != null) {
                    String event_id = extras.getString("event_id");
                    UmsAgent.onEvent(getContext(), event_id);
                }
                break;
            case ON_EVENT_4:
                if (extras != null) {
                    String event_id = extras.getString("event_id");
                    String label = extras.getString("label");
                    // Bundle.getInt returns 0 when the key is absent, so a missing count is sent
                    // as 0.
                    int acc = extras.getInt("acc");
                    UmsAgent.onEvent(getContext(), event_id, label, acc);
                }
                break;
            case ON_EVENT_5:
                if (extras != null) {
                    String event_id = extras.getString("event_id");
                    String label = extras.getString("label");
                    String userId = extras.getString("userId");
                    int acc = extras.getInt("acc");
                    UmsAgent.onEvent(getContext(), event_id, label, acc, userId);
                }
                break;
            case ON_EVENT_6:
                if (extras != null) {
                    String event_id = extras.getString("event_id");
                    String label = extras.getString("label");
                    String traceId = extras.getString("traceId");
                    int acc = extras.getInt("acc");
                    int facc = extras.getInt("facc");
                    UmsAgent.onEvent(getContext(), event_id, label, acc, facc, traceId);
                }
                break;
            case SET_PARAMETER:
                // A null or empty arg is ignored rather than forwarded.
                if (!TextUtils.isEmpty(arg)) {
                    UmsAgent.setParameter(arg);
                }
                break;
            case SET_ACTIVITY_NAME:
                if (!TextUtils.isEmpty(arg)) {
                    UmsAgent.setActivityName(arg);
                }
                break;
            default:

                break;
        }
        return null;
    }


}
