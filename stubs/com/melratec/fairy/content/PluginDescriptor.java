// Stand-in for the plug-in framework's com.melratec.fairy.content.PluginDescriptor: what is known of an installed
// part (its id and version).
package com.melratec.fairy.content;

public class PluginDescriptor {
    private final String packageName;
    private final String version;

    public PluginDescriptor(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return packageName + " " + version;
    }
}
