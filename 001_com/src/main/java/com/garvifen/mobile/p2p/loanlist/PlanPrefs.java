/*
 * Wraps SecurePrefs with typed getters and setters for three strings, a main pid, a main pname and
 * a plan content, each under its own fixed key. Getters turn a null or empty stored value into a
 * default, so callers never get null back.
 */
package com.garvifen.mobile.p2p.loanlist;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.mobile.common.SecurePrefs;

public class PlanPrefs {

    private static final String PLAN_CONTENT_KEY = "key_plan_content";
    private static final String MAIN_PID_KEY = "key_main_pid";
    private static final String MAIN_PNAME_KEY = "key_main_pname";
    /**
     * Returned by getMainPid whenever nothing non-empty is stored, for example before setMainPid
     * is first called or after it stored an empty string.
     */
    private static final String DEFAULT_PID = "A";

    public static String getMainPid(Context context) {
        String pid = SecurePrefs.getInstance(context).getString(MAIN_PID_KEY);
        return TextUtils.isEmpty(pid) ? DEFAULT_PID : pid;
    }

    public static void setMainPid(Context context, String pid) {
        SecurePrefs.getInstance(context).putString(MAIN_PID_KEY, pid);
    }

    public static String getMainPname(Context context) {
        String pName = SecurePrefs.getInstance(context).getString(MAIN_PNAME_KEY);
        return TextUtils.isEmpty(pName) ? "" : pName;
    }

    public static void setMainPname(Context context, String pName) {
        SecurePrefs.getInstance(context).putString(MAIN_PNAME_KEY, pName);
    }

    public static void setPlanContent(Context context, String planContent) {
        SecurePrefs.getInstance(context).putString(PLAN_CONTENT_KEY, planContent);
    }

    public static String getPlanContent(Context context) {
        String planContent = SecurePrefs.getInstance(context).getString(PLAN_CONTENT_KEY);
        return TextUtils.isEmpty(planContent) ? "" : planContent;
    }
}
