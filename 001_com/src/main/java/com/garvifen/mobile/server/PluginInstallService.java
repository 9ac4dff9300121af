/*
 * Installs plugin APK files through the plugin manager on a background task and records the
 * results that come back as broadcasts. Each start clears the three installed flags in secure
 * preferences, registers a receiver for plugin-changed events and replaces any running install
 * task. The task prefers APKs in the update directory whose path the plugin check service stored
 * in preferences, and falls back to the APKs bundled in assets. Each file is copied to a directory
 * on external storage, or to the cache directory if that copy fails, and installed from the copy.
 * The receiver turns each result into the matching installed flag and a broadcast that hides the
 * loading indicator.
 */
package com.garvifen.mobile.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.common.SecurePrefs;
import com.melratec.fairy.manager.PluginManagerHelper;
import com.melratec.fairy.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PluginInstallService extends Service {

    /**
     * Entries of the update directory, set by the background task and read by the receiver to
     * decide when to delete them.
     */
    private File[] files;
    private String path;
    /**
     * Number of .apk entries from the update directory handed to installation; reset to 0 on each
     * start.
     */
    private int installIndex = 0;
    private int installSuccessIndex = 0;
    /**
     * Relative path appended to the external storage root, and in the update fallback to the cache
     * directory, to form the copy destination.
     */
    private String copyPath = "/com.garvifen.mobile/copy_plugins/";
    /**
     * Only one install task is kept; onStartCommand cancels the previous one before starting a new
     * one.
     */
    private AsycnInstallPluginTask task;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Receives the outcome of each plugin install as a broadcast carrying the plugin id and a
     * numeric result code.
     */
    private final BroadcastReceiver pluginInstallEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String type = intent.getStringExtra("type");
            String id = intent.getStringExtra("id");
            int code = intent.getIntExtra("code", -1);
            getErrMsg(code, id);
            // Code 0 (installed) and code 6 (same version already loaded) pass the id so its
            // installed flag is set; any other code passes null, which sets no flag but still
            // hides the loading indicator.
            sendMsgToHideLoading(code == 0 || code == 6 ? id : null);
        }
    };

    /**
     * Maps a result code to a message and logs it under the plugin id; on success it may also
     * delete the update files.
     */
    private String getErrMsg(int code, String id) {
        String err;
        if (code == 0) {
            Logger2.error("install_plugin_info", "install ok and delete file" + "+id====" + id);
            if (files != null && files.length > 0)
                //当全部插件安装成功后删除安装文件
                if (files != null && files.length > 0 && installIndex == files.length) {
                    for (File file : files) {
                        file.delete();
                    }
                }

            if ("com.garvifen.mobile.gblficc".equals(id)) {
            }


            err = "成功";
        } else if (code == 1) {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + "安装文件未找到");
            err = "失败: 安装文件未找到";
        } else if (code == 2) {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + "复制安装文件到安装目录失败");
            err = "失败: 复制安装文件到安装目录失败";
        } else if (code == 3) {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + "安装文件验证失败");
            err = "失败: 安装文件验证失败";
        } else if (code == 4) {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + "插件和宿主签名串不匹配");
            err = "失败: 插件和宿主签名串不匹配";
        } else if (code == 5) {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + "插件Manifest文件解析出错");
            err = "失败: 插件Manifest文件解析出错";
        } else if (code == 6) {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + " 同版本插件已加载,无需安装");
            err = "失败: 同版本插件已加载,无需安装";
        } else if (code == 8) {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + "当前系统版本过低,不支持此插件");
            err = "失败: 当前系统版本过低,不支持此插件";
        } else {
            Logger2.error("install_plugin_info", "install failed " + "+id====" + id + "其他");
            // Codes without their own branch, such as 7, keep the number in the message.
            err = "失败: " + "其他 code=" + code;
        }
        return err;
    }

    private void sendMsgToHideLoading(String id) {
        // Only these three plugin ids have a preference flag; other ids, and null, lead only to
        // the broadcast.
        if ("com.garvifen.mobile.crowdfunding".equals(id)) {
            SecurePrefs.getInstance(PluginInstallService.this).put("crowdfunding_installed", true);
        } else if ("com.garvifen.phoenix".equals(id)) {
            SecurePrefs.getInstance(PluginInstallService.this).put("stock_installed", true);
        } else if ("com.garvifen.mobile.gblficc".equals(id)) {
            SecurePrefs.getInstance(PluginInstallService.this).put("gblficc_installed", true);
        }

        // Sent for every result, success or failure, with key_show_loading false.
        Intent intentBroadcastLoading = new Intent();
        intentBroadcastLoading.setAction("com.garvifen.mobile.loading");
        intentBroadcastLoading.putExtra("key_show_loading", false);
        sendBroadcast(intentBroadcastLoading);
    }

    private void startSetUpPluginService() {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClassName(this, "com.garvifen.mobile.gblficc.content.SetupActivity");
        startActivity(i);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The flags are cleared before installing, so each one is true only after this run's
        // receiver sees a success or already-loaded result for its plugin.
        SecurePrefs.getInstance(PluginInstallService.this).put("gblficc_installed", false);
        SecurePrefs.getInstance(PluginInstallService.this).put("crowdfunding_installed", false);
        SecurePrefs.getInstance(PluginInstallService.this).put("stock_installed", false);
        IntentFilter assetsFilter = new IntentFilter("com.melratec.fairy.action_plugin_changed");
        // The receiver is registered before the task starts so results from this run reach it;
        // onDestroy unregisters it.
        registerReceiver(pluginInstallEvent, assetsFilter);

        // A task from an earlier start is cancelled with interruption and dropped, and
        // installIndex is reset, so counting starts fresh for the new task.
        if (task != null) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
            task = null;
        }
        installIndex = 0;
        task = new AsycnInstallPluginTask();
        task.execute();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(pluginInstallEvent);
        if (task != null) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }
    }

    private class AsycnInstallPluginTask extends AsyncTask<Void, String, Void> {

        @Override
        protected Void doInBackground(final Void... params) {
            // The plugin check service writes this path when external storage is mounted; an empty
            // value sends installation to the bundled assets.
            path = SecurePrefs.getInstance(PluginInstallService.this).getString("plugins_updata_filepath");

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    //判断增量升级包是否存在，存在安装升级包
                    files = file.listFiles();
                    // An existing but empty directory falls back to the assets, as a missing one
                    // does; a directory with only non-.apk entries installs nothing.
                    if ((files != null) && (files.length > 0)) {
                        for (File currentPlugin : files) {
                            String name = currentPlugin.getName();
                            if (name.endsWith(".apk")) {
                                // Counted before the copy and install, so the count covers
                                // attempted files, not successful ones.
                                installIndex++;
                                copyAndInstallForUpdate(path, name);
                            }
                        }
                    } else {
                        installAssetsPlugins();
                    }
                } else {
                    installAssetsPlugins();
                }
            } else {
                installAssetsPlugins();
            }

            return null;
        }


        private void installAssetsPlugins() {
            try {
                // Lists the top level of the assets folder; only names ending in .apk are copied
                // and installed.
                String[] list = getAssets().list("");
                for (String apk : list) {
                    if (apk.endsWith(".apk")) {
                        copyAndInstall(apk);
                    }
                }
            } catch (IOException error) {
                error.printStackTrace();
            }
        }

        public void copyAndInstall(String name) {
            try {
                InputStream inputStream = getAssets().open(name);
                // If the copy to external storage fails, the asset is opened again as a fresh
                // stream and copied into the cache directory root.
                String dstPath = Environment.getExternalStorageDirectory().getAbsolutePath() + copyPath + name;
                boolean written = FileUtil.copyFile(inputStream, dstPath);


                if (written) {
                    PluginManagerHelper.installPlugin(dstPath);
                } else {
                    InputStream is = getAssets().open(name);
                    String dst = getCacheDir().getAbsolutePath() + "/" + name;
                    written = FileUtil.copyFile(is, dst);
                    if (written) {
                        PluginManagerHelper.installPlugin(dst);
                    }
                }
            } catch (IOException error) {
                error.printStackTrace();
            }
        }

        /**
         * Same copy-then-install as copyAndInstall, but the source is the update directory and the
         * cache fallback keeps copyPath in the path; if both copies fail, every bundled asset
         * plugin is installed instead.
         */
        public void copyAndInstallForUpdate(String path, String name) {
            try {
                //step1 copy
                InputStream inputStream = new FileInputStream(path + "/" + name);
                String dstPath = Environment.getExternalStorageDirectory().getAbsolutePath() + copyPath + name;
                boolean written = FileUtil.copyFile(inputStream, dstPath);

                if (written) {
                    PluginManagerHelper.installPlugin(dstPath);
                } else {
                    InputStream is = new FileInputStream(path + "/" + name);
                    String dst = getCacheDir().getAbsolutePath() + copyPath + name;
                    written = FileUtil.copyFile(is, dst);
                    if (written) {
                        PluginManagerHelper.installPlugin(dst);
                    } else {
                        installAssetsPlugins();
                    }
                }
            } catch (IOException error) {
                // An IOException, such as an update file that cannot be opened, also falls back to
                // installing the bundled assets.
                error.printStackTrace();
                installAssetsPlugins();

            }
        }

    }


}
