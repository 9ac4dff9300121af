/*
 * Decides whether the current launch is the first after install or the first after a version
 * update. It compares the package's install and update times and reads flags kept in
 * App.getInstance().prefs. Each check clears its flag when it returns true, so later calls return
 * false. getStartupInfo reloads both flags from prefs into one cached StartupInfo before each
 * check, and the update check also stores the current version code.
 */
package com.garvifen.mobile.manager;

import com.garvifen.mobile.App;
import com.garvifen.mobile.util.AppUtil;

import java.io.Serializable;

/**
 * 启动类型管理类：用于设置保存及获取安装第一次启动、升级版本第一次启动、手动第一次启动
 * 单例
 */
public class StartupManager {

    private static final String TAG = "StartupManager";

    public static final String KEY_FIRST_INSTALL_START = "key_pref_first_install_start";
    public static final String KEY_UPDATE_FIRST_START = "key_pref_updata_install_first_start";
    public static final String KEY_SAVED_VERSION_CODE = "key_pref_saved_version_code";

    private StartupInfo startupInfo;

    private static StartupManager instance = new StartupManager();

    /**
     * Ten minutes, 1000*60*10 = 600000 ms; a first-install launch counts only within this span
     * after the install time.
     */
    private static long SESSION_WINDOW_MS = 1000 * 60 * 10;

    /*类型*/
    public enum StartType {
        FIRST_INSTALL_START,          //安装第一次启动
        UPDATE_INSTALL_FIRST_START,   //版本更新之后第一次启动
        NORMAL_START                  //普通启动
    }

    private StartupManager() {
    }

    public static StartupManager getInstance(){
        return instance;
    }

    public boolean isFirstInstallStart(){

        boolean first = false;
        // Equal install and update times mean the package has not been updated since install.
        final long minTime = AppUtil.getFirstInstallTime();
        final long maxTime = AppUtil.getLastUpdateTime();
        if(minTime == maxTime){         //首次启动
            if (getStartupInfo().getFirstInstallStart()) {
                // Example: installed 4 minutes ago gives diffMs 240000, inside 0..600000, so the
                // flag is cleared and true is returned. At 15 minutes (900000) the check returns
                // false and leaves the flag set. A negative diff, such as after a clock change,
                // also returns false.
                long diffMs = System.currentTimeMillis() - minTime;
                // check that it's within our session window, and that the times aren't weird.
                if (diffMs <= SESSION_WINDOW_MS && diffMs >= 0) {
                    App.getInstance().prefs.putBoolean(KEY_FIRST_INSTALL_START, false);  //重置非第一次启动
                    first = true;
                }
            }
        }
        return first;
    }

    public boolean isUpdateFirstStart(){

        boolean first = false;
        final long minTime = AppUtil.getFirstInstallTime();
        final long maxTime = AppUtil.getLastUpdateTime();
        // An update time later than the install time means at least one update has been installed.
        if(maxTime > minTime){  //update
            // getStartupInfo() must run first: besides reloading the flags it creates startupInfo,
            // which is used directly below.
            if (getStartupInfo().getUpdateInstallStart()) {
                first = true;
                App.getInstance().prefs.putBoolean(KEY_UPDATE_FIRST_START, false);  //重置非第一次启动
                // Saving the current version code ends the version comparison in
                // getUpdateInstallStart. For example, with 41 saved and 42 installed this returns
                // true once; afterwards 42 > 42 fails and the cleared flag gives false.
                startupInfo.setSavedVersionCode(AppUtil.getVersionCode());
            }
        }
        return first;
    }

    /**
     * 根据是否第一次启动或者更新版本 获取启动标记
     * */
    public StartupInfo getStartupInfo()
    {
        if (startupInfo == null)
            startupInfo = new StartupInfo();

        // Each call rereads both flags (true when absent) and writes them straight back through
        // the setters, so both keys exist after the first call.
        startupInfo.setFirstInstallStart(App.getInstance().prefs.getBoolean(KEY_FIRST_INSTALL_START, true));
        startupInfo.setUpdateInstallStart(App.getInstance().prefs.getBoolean(KEY_UPDATE_FIRST_START, true));
        return startupInfo;
    }

    /*
    * 第一次启动的标记：
    *  a． firstInstallStart 是否是安装后第一次启动
    *  b． updateInstallStart 是否版本更新后第一次启动
    *  c． savedVersionCode  当前版本高于保存的版本时，updateInstallStart 视为 true
    * */
    private class StartupInfo implements Serializable {
        private Boolean firstInstallStart = true;   //是否是安装后第一次启动
        private Boolean updateInstallStart = true;  //是否版本第一次启动
        private int savedVersionCode = 0;

        public Boolean getFirstInstallStart() {
            // The prefs value wins; the field only serves as the default for an absent key.
            return App.getInstance().prefs.getBoolean(KEY_FIRST_INSTALL_START,firstInstallStart);
        }

        public StartupInfo setFirstInstallStart(Boolean firstInstallStart) {
            this.firstInstallStart = firstInstallStart;
            App.getInstance().prefs.putBoolean(KEY_FIRST_INSTALL_START, firstInstallStart);
            return this;
        }

        public Boolean getUpdateInstallStart() {
            if(updateInstallStart == null) return true;
            // An installed version code above the saved one returns true even when the stored flag
            // is false, so each new version yields one update start.
            if(AppUtil.getVersionCode() > getSavedVersionCode()) return true;
            return updateInstallStart;
        }

        public StartupInfo setUpdateInstallStart(Boolean updateInstallStart) {
            this.updateInstallStart = updateInstallStart;
            App.getInstance().prefs.putBoolean(KEY_UPDATE_FIRST_START, updateInstallStart);
            return this;
        }

        public int getSavedVersionCode() {
            return App.getInstance().prefs.getInt(KEY_SAVED_VERSION_CODE);
        }

        public StartupInfo setSavedVersionCode(int savedVersionCode) {
            this.savedVersionCode = savedVersionCode;
            App.getInstance().prefs.putInt(KEY_SAVED_VERSION_CODE, savedVersionCode);
            return this;
        }

        @Override
        public String toString() {
            return "StartupInfo{" +
                    "firstInstallStart=" + firstInstallStart +
                    ", updateInstallStart=" + updateInstallStart +
                    ", savedVersionCode=" + savedVersionCode +
                    '}';
        }
    }
}
