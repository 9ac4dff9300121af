/*
 * Supplies the app-specific decisions for the bundle manager. It finds the base bundle zip among
 * the root assets by a name pattern and reads its version number from that name. It copies the zip
 * again when that version is newer than the one saved in the private "jsbundle" preferences, or
 * when the common bundle file is missing. For a downloaded patch, it checks the installed version
 * code against the patch's minimum app version, compares the patch's bundle version with the one
 * saved for that module, and saves the new value once patching succeeds. All callers share one
 * instance, built from the first context passed in.
 */
package com.garvifen.nativemodule.bsdiff;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garvifen.mobile.util.AppLog;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FjrJSBundleManager extends JSBundleManager {

    private static final int VERSION_ERROR = -1;

    /**
     * In getJSBundleZipName the whole asset name must match, and group 1 holds the digits; for
     * "jsbundle_12.zip" the version read is 12.
     */
    private static final String JSBUNDLE_REGEX = "jsbundle_(\\d*?).zip";

    private static volatile FjrJSBundleManager sFjrJSBundleManager;

    private FjrJSBundleManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field builds exactly one instance; only the first
     * caller's context is kept and later contexts are ignored.
     */
    public static FjrJSBundleManager getInstance(Context context) {
        if ( sFjrJSBundleManager == null ) {
            synchronized (FjrJSBundleManager.class) {
                if ( sFjrJSBundleManager == null ) {
                    sFjrJSBundleManager = new FjrJSBundleManager(context);
                }
            }
        }
        return sFjrJSBundleManager;
    }

    @Override
    protected boolean isNeedUpdateBundle(PatchInfo patch) {
        boolean isNeed = false;
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            int versionCode = packageInfo.versionCode;
            // The minimum app version string is parsed as a float and compared with the integer
            // version code, so "120" passes when the code is 125. An empty or non-numeric string
            // throws, is caught below, and yields false.
            if ( Float.valueOf(patch.appVersion) <= versionCode ) {
                SharedPreferences sp = getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE);
                String ver = sp.getString(patch.module, "");
                AppLog.info("react", "ver = " + ver + " patch.bundleVersion = " + patch.bundleVersion);
                // Any difference from the saved string counts, including a lower version. A module
                // never patched has "" saved, so any non-empty version triggers an update.
                if ( !ver.equals(patch.bundleVersion) ) {
                    AppLog.info("react", "need update!! " + patch.module);
                    isNeed = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNeed;
    }

    @Override
    protected void updatePatchInfo(PatchInfo patch) {
        SharedPreferences sp = getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE);
        // Runs only after a successful patch, so the next isNeedUpdateBundle for the same version
        // returns false; commit writes synchronously before returning.
        sp.edit().putString(patch.module, patch.bundleVersion).commit();
    }

    @Override
    protected String getJSBundleZipName() {
        String[] fileNames = null;
        try {
            fileNames = getContext().getAssets().list("");
            for ( String name : fileNames ) {
                // The first asset in the root whose whole name matches is returned, so listing
                // order decides when several match.
                if ( !TextUtils.isEmpty(name) && name.matches(JSBUNDLE_REGEX) ) {
                    return name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Used when no asset matches or listing throws; this name still parses to version 1 in
        // getAssetsJSBundleVersion.
        return "jsbundle_1.zip";
    }

    @Override
    protected boolean isNeedCopy() {
        int assetsJSVersion = getAssetsJSBundleVersion();
        int localJSVersion = getLocalJSBundleVersion();
        boolean isNeed = false;
        // The asset version is saved here, before the caller copies anything. On later starts the
        // two versions are equal, so only a missing common bundle file triggers another copy.
        if ( assetsJSVersion > localJSVersion ) {
            // 如果 asset 里的 bundle 版本大于本地的bundle版本则直接覆盖
            getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE).edit().putInt("version", assetsJSVersion).commit();
            isNeed = true;
        } else {
            // 如果 bundle 文件被删除重新copy
            String jsBundleDirPath = getJSBundleDirPath(getContext());
            File bundleFile = new File(jsBundleDirPath.concat(COMMON_BUNDLE_NAME));
            if ( !bundleFile.exists() ) {
                isNeed = true;
            }
        }
        return isNeed;
    }
    //获取assets bundle版本号
    private int getAssetsJSBundleVersion() {
        // Stays -1 when the name has no usable digits or parsing throws, and -1 never exceeds the
        // local value, whose default is also -1.
        int bundleVersion = VERSION_ERROR;
        try {
            String jsbundle = getJSBundleZipName();
            Pattern pattern = Pattern.compile(JSBUNDLE_REGEX, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(jsbundle);
            while ( matcher.find() ) {
                String version = matcher.group(1);
                bundleVersion = Integer.valueOf(version);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundleVersion;
    }
    //获取本地 bundle 版本号
    private int getLocalJSBundleVersion() {
        // Returns -1 when nothing has been saved yet, so any asset version of 0 or more causes the
        // first copy.
        return getContext().getSharedPreferences("jsbundle", Context.MODE_PRIVATE).getInt("version", VERSION_ERROR);
    }

}
