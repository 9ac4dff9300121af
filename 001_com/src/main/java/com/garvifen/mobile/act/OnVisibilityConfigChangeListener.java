/*
 * Package-private callback through which VisibilityConfig.commit hands the committed config to a
 * screen.
 */
package com.garvifen.mobile.act;

interface OnVisibilityConfigChangeListener {
    void onVisibilityConfigChange(BaseScrollRefresh.VisibilityConfig config);
}
