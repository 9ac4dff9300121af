/*
 * Gives plugin code a Context whose getPackageName returns the host application's package name,
 * read from PluginLoader.getApplication(). A context that already reports that name is returned
 * unchanged; any other is wrapped.
 */
package com.melratec.fairy.util;

import android.content.Context;
import android.content.ContextWrapper;

import com.melratec.fairy.core.PluginLoader;

public class PackageNameUtil {
    public static Context fakeContext(Context context) {
        /*
            插件Context的packageName是插件的包名
            可以通过此context伪装包名为宿主的包名
         */
        if (context.getPackageName().equals(PluginLoader.getApplication().getPackageName())) {
            return context;
        } else {
            // 创建伪装用的包装类
            return new ContextWrapper(context) {
                @Override
                public String getPackageName() {
                    // The name is looked up on each call rather than stored when the wrapper is
                    // made.
                    return PluginLoader.getApplication().getPackageName();
                }
            };
        }
    }
}
