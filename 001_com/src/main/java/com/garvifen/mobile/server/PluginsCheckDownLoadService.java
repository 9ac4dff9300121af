/*
 * Compares the server's plugin list with the installed plugins and queues the ones that need
 * downloading. On each start with external storage mounted, it stores the plugins directory path
 * in secure preferences, where the install service reads it, and then requests the plugin list. A
 * required app update in the response is broadcast and ends plugin handling. Otherwise each plugin
 * whose file is not already in the directory and whose installed version differs goes into the
 * download service's static queue, and that service is then started.
 */
package com.garvifen.mobile.server;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvifen.mobile.App;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.manager.request.PluginRequestManager;
import com.garvifen.mobile.model.PluginModel;
import com.garvifen.mobile.util.AppUpdater;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.model.Version;
import com.melratec.fairy.content.PluginDescriptor;
import com.melratec.fairy.manager.PluginManagerHelper;

import java.io.File;
import java.util.Iterator;

public class PluginsCheckDownLoadService extends Service {
    /**
     * Plugins directory on external storage, recomputed on each start while storage is mounted.
     */
    public static String mPluginUrl;
    public static File localFilePath;
    String sdDir = null;
    private String mPluginStr = "/com.garvifen.mobile/plugins";
    Iterator<PluginDescriptor> itr;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        // Without mounted storage nothing is requested; only a toast is shown.
        if (!sdCardExist) {
            Toast.makeText(this, "sd卡没有安装！", Toast.LENGTH_LONG).show();
        } else {
            sdDir = Environment.getExternalStorageDirectory().getPath(); // 获取SD卡的路径
            mPluginUrl = sdDir + mPluginStr;
            localFilePath = new File(mPluginUrl);
            SecurePrefs.getInstance(PluginsCheckDownLoadService.this).put("plugins_updata_filepath", mPluginUrl);
            itr = PluginManagerHelper.getPlugins().iterator();
            requestPlugin();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * True when a file with exactly this name lies directly in the plugins directory; a missing or
     * unlistable directory gives false.
     */
    private boolean containsFile(String fileName) {
        boolean isSixthFile = false;
        if ((localFilePath != null) && localFilePath.exists()) {
            File[] files = localFilePath.listFiles();
            if ((files != null) && (files.length > 0)) {
                for (File currentPlugin : files) {
                    if (currentPlugin.getName().equals(fileName)) {
                        isSixthFile = true;
                    }
                }
            }
        }
        return isSixthFile;
    }


    /**
     * 检请求插件列表数据
     */
    private void requestPlugin() {

        final App app = App.getInstance();
        PluginRequestManager.getInstance().requestPlugin(new AopResponseListener<PluginModel>() {

            @Override
            public void onSuccess(PluginModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // A required app update comes first: when shouldUpdataApp returns true, no plugin
                // is queued.
                if (data != null && !shouldUpdataApp(data)) {
                    if (data.getPlugins() != null) {
                        // Only values is cleared here; the queue is keyed by URL, so a URL listed
                        // again replaces its earlier entry.
                        DownloadPluginsServer.values.clear();

                        for (int i = 0; i < data.getPlugins().size(); i++) {

                            String url = data.getPlugins().get(i).getUrl();
                            // The file name is the part of the URL after the last slash, so
                            // a/b/x.apk gives x.apk; since lastIndexOf returns -1 when there is no
                            // slash, a URL without one is used whole.
                            String appName = data.getPlugins().get(i).getUrl().substring(data.getPlugins().get(i).getUrl().lastIndexOf("/") + 1);
                            if (!localFilePath.exists()) {
                                localFilePath.mkdirs();
                            }

                            if (!TextUtils.isEmpty(data.getPlugins().get(i).getAppName())) {
                                // checkRemoveOldPlugin checks the whole list, so it gives the same
                                // answer for every i; when no listed plugin differs from its
                                // installed version, the callback returns here without starting
                                // the download service.
                                if (!checkRemoveOldPlugin(data)) {
                                    return;
                                }

                                if (!containsFile(appName)) {

                                    PluginDescriptor descriptor = PluginManagerHelper.getPluginDescriptorByPluginId(data.getPlugins().get(i).getAppName());
                                    // A plugin that is not installed gets 0.0_0, which differs
                                    // from any server version unless the server reports
                                    // versionName 0.0 and versionCode 0.
                                    String pluginVersion = descriptor != null ? descriptor.getVersion() : "0.0_0";
                                    // The server version is versionName and versionCode joined by
                                    // an underscore, so 1.2 and 5 give 1.2_5, and it is compared
                                    // as a whole string with the descriptor's version.
                                    String nowVersion = data.getPlugins().get(i).getVersionName() + "_" + data.getPlugins().get(i).getVersionCode();

                                    if (!pluginVersion.equals(nowVersion)) {
                                        // 网络可用，允许下载
                                        if (NetworkState.isNetworkAvailable(app.getApplicationContext())) {
                                            if (url != null) {
                                                // A missing checksum is stored as an empty string,
                                                // which makes the download service skip verification
                                                // for that file.
                                                String md5=null;
                                                if(data.getPlugins().get(i)!=null&&!TextUtils.isEmpty(data.getPlugins().get(i).getMd5())){
                                                    md5=data.getPlugins().get(i).getMd5();
                                                }else {
                                                    md5="";
                                                }
                                                DownloadModel downloadModel=new DownloadModel();
                                                downloadModel.setMd5(md5);
                                                // The destination is the plugins directory plus the
                                                // URL's file name, the same name containsFile looks
                                                // for on the next run.
                                                downloadModel.setPath(mPluginUrl + "/" + appName);
                                                DownloadPluginsServer.plugins.put(data.getPlugins().get(i).getUrl(), downloadModel);
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // The download service is started even when nothing new was queued, with
                        // key_download_notify set to false.
                        Intent downloadIntent = new Intent(app.getApplicationContext(), DownloadPluginsServer.class);
                        downloadIntent.putExtra("key_download_notify", false);
                        app.getApplicationContext().startService(downloadIntent);
                    }

                }
            }

            @Override
            public com.garvifen.base.request.ObjectErrorDetectableModel onFailure(com.garvifen.base.request.ObjectErrorDetectableModel errorModel) {
                return super.onFailure(errorModel);
            }
        }, app.metaData.channelName, app.appInfo.appId, app.appInfo.appKey, app.appInfo.appSecret);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Returns true when at least one listed plugin's server version differs from the installed
     * one, with the same 0.0_0 default for plugins that are not installed.
     */
    private boolean checkRemoveOldPlugin(PluginModel response) {
        boolean isNewPlugin = false;
        App app = App.getInstance();
        for (int i = 0; i < response.getPlugins().size(); i++) {

            PluginDescriptor descriptor = PluginManagerHelper.getPluginDescriptorByPluginId(response.getPlugins().get(i).getAppName());
            String pluginVersion = descriptor != null ? descriptor.getVersion() : "0.0_0";
            String nowVersion = response.getPlugins().get(i).getVersionName() + "_" + response.getPlugins().get(i).getVersionCode();
            if (!pluginVersion.equals(nowVersion)) {
                isNewPlugin = true;
            }


        }
        return isNewPlugin;

    }


    /**
     * Copies the response's app version fields into a Version; when the updater reports an update
     * as required, the Version is broadcast under KEY_VERSION and true is returned.
     */
    private boolean shouldUpdataApp(PluginModel appVersionModel) {
        App app = App.getInstance();

        Version version = new Version();
        version.url = appVersionModel.getUrl();
        version.description = appVersionModel.getDescription();
        version.name = appVersionModel.getName();
        version.forceupdate = appVersionModel.getForceupdate();
        version.md5 = appVersionModel.getMd5();
        version.version = appVersionModel.getVersion();

        boolean isUpdateRequired = AppUpdater.isUpdateRequired(app, version);
        if (isUpdateRequired) {
            Intent intentUpdata = new Intent("com.garvifen.mobile.act.impl.updata");
            intentUpdata.putExtra("KEY_VERSION", version);
            sendBroadcast(intentUpdata);
        }
        isUpdateRequired = AppUpdater.isUpdateRequired(app, version);
        return isUpdateRequired;
    }
}
