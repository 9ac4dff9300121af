/*
 * Decides when a JS bundle patch applies and when the bundle zip in assets must be copied, using
 * one shared instance. Versions live in the "jsbundle" preferences: a string per module for patch
 * bundle versions, and an int "version" for the assets zip. The zip's version number is read from
 * a file name such as jsbundle_3.zip.
 */
package com.garvifen.nativemodule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describe: JS bundle管理类
 */

public class FjrJSBundleManager extends JSBundleManager {

    /**
     * getJSBundleZipName matches this against whole asset names, while getAssetsJSBundleVersion
     * searches with it case-insensitively. The digit group may be empty.
     */
    private final static String JSBUNDLE_REGEX = "jsbundle_(\\d*?).zip";

    /**
     * Returned when a version cannot be read or was never stored; any real version, even 0, is
     * larger.
     */
    private static final int VERSION_ERROR = -1;
    private static volatile FjrJSBundleManager sFjrJSBundleManager = null;

    /**
     * Uses a double-checked lock on the volatile field. The context from the first call is kept,
     * and contexts passed later are ignored.
     */
    public static FjrJSBundleManager getInstance(final Context context) {
        if (null == sFjrJSBundleManager) {
            synchronized (FjrJSBundleManager.class) {
                if (null == sFjrJSBundleManager) {
                    sFjrJSBundleManager = new FjrJSBundleManager(context);
                }
            }
        }
        return sFjrJSBundleManager;
    }

    private FjrJSBundleManager(final Context context) {
        super(context);
    }

    @Override
    protected boolean isNeedUpdateBundle(final PatchInfo patchInfo) {
        boolean isNeedUpdateBundle = false;
        try {
            final PackageManager pm = this.getContext().getPackageManager();
            final int currentVersionCode = pm.getPackageInfo(this.getContext().getPackageName(),
                    PackageManager.GET_META_DATA).versionCode;
            // A patch applies when its appVersion, parsed as a float, is at most the installed
            // versionCode and the stored bundle version for its module differs. For example,
            // appVersion "12", versionCode 15, stored "3" and bundleVersion "4" give true. An
            // unparsable or null appVersion ends in the catch, which returns false.
            isNeedUpdateBundle = (Float.valueOf(patchInfo.appVersion) <= currentVersionCode)
                    && !this.getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE).getString(patchInfo.module, "").equals(patchInfo.bundleVersion);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return isNeedUpdateBundle;
    }

    @Override
    protected void updatePatchInfo(final PatchInfo patchInfo) {
        // commit writes synchronously, so the record is saved before the method returns.
        this.getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE).edit().putString(patchInfo.module,
                patchInfo.bundleVersion).commit();
    }

    @Override
    protected String getJSBundleZipName() {
        try {
            // Lists only the assets root and returns the first name that fully matches. With no
            // match or a listing error, it falls back to "jsbundle_1.zip".
            final String[] list = this.getContext().getAssets().list("");
            for (String fileName : list) {
                if (!TextUtils.isEmpty(fileName) && fileName.matches(JSBUNDLE_REGEX)) {
                    return fileName;
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return "jsbundle_1.zip";
    }

    @Override
    protected boolean isNeedCopy() {
        boolean isNeedCopy = true;
        //jsbundle升级优化:jsbundle zip包规则命名jsbundle_${VERSION}.zip,如:jsbundle_1.zip
        //assets中zip包的版本号比本地记录的版本号大时,记录新版本号并需要拷贝
        final int assetsVersion = getAssetsJSBundleVersion();
        final int localVersion = getLocalJSBundleVersion();

        // For example, an assets file jsbundle_3.zip with stored version 2 records 3 and returns
        // true. On first run the stored value is -1, so any readable assets version triggers a
        // copy.
        if (assetsVersion > localVersion) {
            getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE).edit().putInt("version", assetsVersion).commit();
        } else {//不需要更新包版本
            // When versions match, a copy is still needed if common.bundle is missing; the name is
            // appended to the path with no separator added here.
            final String path = getJSBundleDirPath(getContext());
            final String fullPath = path.concat("common.bundle");
            if (new File(fullPath).exists()) {//存在就不需要拷贝了
                isNeedCopy = false;
            }
        }

        return isNeedCopy;
    }


    private int getAssetsJSBundleVersion() {
        int version = VERSION_ERROR;
        try {
            final String jsbundleName = getJSBundleZipName();
            final Matcher matcher = Pattern.compile(JSBUNDLE_REGEX, Pattern.CASE_INSENSITIVE).matcher(jsbundleName);
            if (matcher.find()) {
                // "jsbundle_.zip" matches with an empty group; Integer.valueOf("") then throws,
                // and the catch turns that into -1.
                version = Integer.valueOf(matcher.group(1));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private int getLocalJSBundleVersion() {
        return this.getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE).getInt("version", VERSION_ERROR);
    }
}
