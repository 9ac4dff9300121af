/*
 * Callback through which VisibilityConfig.commit() hands the committed config to the registered
 * BaseScrollRefresh.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

interface OnVisibilityConfigChangeListener {

    void onVisibilityConfigChange(BaseScrollRefresh.VisibilityConfig config);

}
