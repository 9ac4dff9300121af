// Stand-in for the plug-in framework's com.melratec.fairy.manager.PluginManagerHelper. The real framework unpacks a
// part's APK and loads it; here every part is compiled into the host, so installing a part records it as installed
// (in the host's preferences) and sends the framework's "plug-in changed" broadcast (action
// com.melratec.fairy.action_plugin_changed, extras type "install", id, code 0 = done, 1 = file not found). The part's
// id is its APK file name without ".apk" (e.g. com.garvifen.phoenix.apk); its version is the host's.
package com.melratec.fairy.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.melratec.fairy.content.PluginDescriptor;
import com.melratec.fairy.core.PluginLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class PluginManagerHelper {
    public static final String ACTION_PLUGIN_CHANGED = "com.melratec.fairy.action_plugin_changed";
    private static final String PREFS = "fairy_installed_plugins";
    private static final int SUCCESS = 0;
    private static final int SRC_FILE_NOT_FOUND = 1;

    public static int installPlugin(String srcFile) {
        Application app = PluginLoader.getApplication();
        File file = new File(srcFile);
        String name = file.getName();
        String pluginId = name.endsWith(".apk") ? name.substring(0, name.length() - ".apk".length()) : name;
        int code;
        if (!file.isFile()) {
            code = SRC_FILE_NOT_FOUND;
        } else {
            prefs(app).edit().putString(pluginId, hostVersion(app)).apply();
            code = SUCCESS;
        }
        Intent intent = new Intent(ACTION_PLUGIN_CHANGED);
        intent.putExtra("type", "install");
        intent.putExtra("id", pluginId);
        intent.putExtra("code", code);
        app.sendBroadcast(intent);
        return code;
    }

    public static PluginDescriptor getPluginDescriptorByPluginId(String pluginId) {
        Application app = PluginLoader.getApplication();
        if (app == null || pluginId == null) {
            return null;
        }
        String version = prefs(app).getString(pluginId, null);
        return version == null ? null : new PluginDescriptor(pluginId, version);
    }

    public static Collection<PluginDescriptor> getPlugins() {
        ArrayList<PluginDescriptor> plugins = new ArrayList<>();
        Application app = PluginLoader.getApplication();
        if (app != null) {
            for (Map.Entry<String, ?> entry : prefs(app).getAll().entrySet()) {
                plugins.add(new PluginDescriptor(entry.getKey(), String.valueOf(entry.getValue())));
            }
        }
        return plugins;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String hostVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
