// Stand-in for the plug-in framework's com.melratec.fairy.manager.PluginManagerHelper. The real framework unpacks a
// part's APK and loads it; here every part is compiled into the host, so installing a part records it as installed
// (in the host's preferences) and sends the framework's "plug-in changed" broadcast (action
// com.melratec.fairy.action_plugin_changed, extras type "install", id, code 0 = done, 1 = file not found, 6 = this or
// a newer version is already installed). The part's id and version are those its file names ("Plug-in part <id>,
// version <versionName>_<versionCode>"), as the update check's reply names them; a file naming none is the part of
// its file name (without ".apk") at no version.
package com.melratec.fairy.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melratec.fairy.content.PluginDescriptor;
import com.melratec.fairy.core.PluginLoader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PluginManagerHelper {
    public static final String ACTION_PLUGIN_CHANGED = "com.melratec.fairy.action_plugin_changed";
    private static final String PREFS = "fairy_installed_plugins";
    private static final int SUCCESS = 0;
    private static final int SRC_FILE_NOT_FOUND = 1;
    private static final int SAME_VERSION_LOADED = 6;
    private static final Pattern NAMED = Pattern.compile("^Plug-in part ([^,:\\s]+), version ([^:\\s]+)");

    public static int installPlugin(String srcFile) {
        Application app = PluginLoader.getApplication();
        File file = new File(srcFile);
        String name = file.getName();
        String pluginId = name.endsWith(".apk") ? name.substring(0, name.length() - ".apk".length()) : name;
        String version = "";
        int code;
        if (!file.isFile()) {
            code = SRC_FILE_NOT_FOUND;
        } else {
            Matcher named = NAMED.matcher(read(file));
            if (named.find()) {
                pluginId = named.group(1);
                version = named.group(2);
            }
            String installed = prefs(app).getString(pluginId, null);
            if (installed != null && versionCode(installed) >= versionCode(version)) {
                code = SAME_VERSION_LOADED;
            } else {
                prefs(app).edit().putString(pluginId, version).apply();
                code = SUCCESS;
            }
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

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The versionCode after the last "_" of a version such as "2.7.0_270"; 0 where there is none. */
    private static int versionCode(String version) {
        try {
            return Integer.parseInt(version.substring(version.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
