/*
 * Decides whether secondary dex files must be installed, installs them if so, then opens the
 * splash screen. On pre-Lollipop devices it compares the SHA1 digests of classes2.dex onward, read
 * from the APK manifest, with the digest string saved under the current version name. onCreate
 * shows a hint when that install is pending and registers a receiver that ends the process on a
 * kill broadcast. Each onResume starts a worker thread that runs MultiDex.install and records the
 * digests when needed. Half a second later the main-thread handler launches GarvifenSplash.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;

import java.io.IOException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Installs the secondary dex files on pre-Lollipop devices, then starts the splash screen.
 */
public class DexLoadActivity extends Activity{

    /**
     * Created when the activity is constructed on the main thread, so the worker thread's
     * postDelayed runs the splash launch on the main thread.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private TextView tvInit;
    private KillBroadCastReceive mKillBroadCastReceive;
    /**
     * Broadcast action that makes the receiver finish this activity and end the process.
     */
    public static final String KILL_TASK="kill_task";

    /**
     * Preference key for the joined secondary dex digests that were current at the last completed
     * install.
     */
    private static final String KEY_DEX_SHA1 = "dex2-SHA1-Digest";

    /**
     * Joins the SHA1-Digest manifest values of classes2.dex, classes3.dex and so on, each followed
     * by ";". For example, two secondary dex files give "d2;d3;". No secondary dex gives "". After
     * an IOException it returns whatever was collected so far.
     */
    private String getDexSHA1(Context context){
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        StringBuilder sb = new StringBuilder();
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(source);
            Manifest mf = jarFile.getManifest();
            Map<String, Attributes> map = mf.getEntries();
            Attributes a;
            // Checks at most classes2 to classes9 and stops at the first name missing from the
            // manifest, so a gap ends the scan.
            for(int i=2;i<10;i++){
                a = map.get("classes" + i + ".dex");
                if(a==null)
                    break;
                sb.append(a.getValue("SHA1-Digest")).append(";");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Saves the current digest string so that needWait returns false until the APK's secondary dex
     * files change.
     */
    public void installFinish(Context context) {
        // The preference file is named after the version name, so a new version starts with
        // nothing stored and is checked again.
        SharedPreferences sp = context.getSharedPreferences(getPackageInfo(context).versionName,
                Context.MODE_MULTI_PROCESS);
        sp.edit().putString(KEY_DEX_SHA1, getDexSHA1(context)).commit();
    }
    
    /**
     * Falls back to an empty PackageInfo if the package cannot be found, and does not throw.
     */
    public PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            pi = new PackageInfo();
        }
        return pi;
    }
    /**
     * True when the current digests differ from the stored ones. An APK with no secondary dex
     * gives "", which matches the "" default, so it never waits.
     */
    private boolean needWait(Context context) {
        String flag = getDexSHA1(context);
        SharedPreferences sp = context.getSharedPreferences(getPackageInfo(context).versionName,
                Context.MODE_MULTI_PROCESS);
        return !android.text.TextUtils.equals(flag, sp.getString(KEY_DEX_SHA1, ""));
    }

    private Runnable mStartMainProcessTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            // Explicit component built from the package name and the splash class name.
            intent.setComponent(new ComponentName("com.garvifen.mobile", GarvifenSplash.class.getName()));
            DexLoadActivity.this.startActivity(intent);
        }
    };
    private Runnable mLoadDexTask = new Runnable() {
        @Override
        public void run() {
            // Lollipop and later skip the install entirely. On older versions the manifest is read
            // again here, because the check in onCreate may be stale.
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP && needWait(mContext)){
                MultiDex.install(getApplication());
                // Recorded only after install returns, so an install that throws leaves the
                // digests unsaved and the next run tries again.
                installFinish(DexLoadActivity.this);
            }
            // The splash starts after 500 ms on both paths, whether or not an install ran.
            mHandler.postDelayed(mStartMainProcessTask, 500);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dex_load);
        tvInit = ((TextView) findViewById(R.id.tv_init));
        // Shows the initializing hint only when the worker will actually run the install.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP && needWait(this)){
            tvInit.setVisibility(View.VISIBLE);
        }
        // Set before onResume starts the worker that reads it.
        mContext = this;
        mKillBroadCastReceive=new KillBroadCastReceive();
        IntentFilter filter=new IntentFilter();
        filter.addAction(KILL_TASK);
        registerReceiver(mKillBroadCastReceive, filter);
        registerReceiver(mKillBroadCastReceive, filter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new worker thread starts on every resume, not only on the first one.
        new Thread(mLoadDexTask).start();
    }



    /**
     * Empty, so the back key is ignored while loading.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mKillBroadCastReceive);
    }


    class KillBroadCastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // System.exit ends the whole process, not only this activity.
            if (TextUtils.equals(KILL_TASK,intent.getAction())) {
                finish();
                System.exit(0);
            }
        }
    }

}
