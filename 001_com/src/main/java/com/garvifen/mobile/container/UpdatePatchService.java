/*
 * Refreshes one module's bundle on the IntentService worker thread, handling queued intents one at
 * a time and printing any failure.
 */
package com.garvifen.mobile.container;

import android.app.IntentService;
import android.content.Intent;

import com.garvifen.nativemodule.bsdiff.FjrJSBundleManager;

public class UpdatePatchService extends IntentService {
    /**
     * Containers listen for this action either alone or prefixed by a host's action prefix.
     */
    public static final String BUNDLE_UPDATE = "react.bundle.UPDATE";

    public UpdatePatchService() {
        super("UpdatePatchService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            FjrJSBundleManager.getInstance(this).updateBundleFile(intent.getStringExtra("module"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
