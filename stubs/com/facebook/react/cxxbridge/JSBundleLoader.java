// Stand-in for React Native's com.facebook.react.cxxbridge.JSBundleLoader: names the JS bundle an instance runs.
// No JS engine is part of this build, so the bundle is only named, never loaded.
package com.facebook.react.cxxbridge;

public abstract class JSBundleLoader {
    public static JSBundleLoader createFileLoader(final String fileName) {
        return new JSBundleLoader() {
            @Override
            public String getSourceUrl() {
                return fileName;
            }
        };
    }

    public abstract String getSourceUrl();
}
