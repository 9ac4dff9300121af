/*
 * Signature pad screen. saveSignature snapshots the SignatureView's drawing cache, gives it to
 * ImageSaver as signature.png and, on success, broadcasts the saved file name to this app's
 * package before finishing. clearSignature and close only clear the pad or finish the activity.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.prefs.ImageSaver;
import com.garvifen.phoenix.views.widgets.SignatureView;

public class SignatureActivity extends Activity {
    TextView clearButton;
    TextView saveButton;
    SignatureView signatureView;
    TextView titleView;

    void clearSignature() {
        signatureView.clear();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    void close() {
        finish();
    }

    void saveSignature() {
        // Nothing is saved from an empty pad; the user gets a toast instead.
        if (signatureView.isSigned()) {
            // The cache must be built before getDrawingCache can return the snapshot passed to
            // ImageSaver.
            signatureView.buildDrawingCache();
            ImageSaver.save(signatureView.getDrawingCache(), "signature.png", new ImageSaver.Callback2() {
                @Override
                public void onError() {
                }

                @Override
                public void onSuccess(String fileName) {
                    Intent intent = new Intent();
                    intent.setAction("signature_aciton");
                    // setPackage limits delivery to receivers in this app; the path is sent under
                    // the "imagePath" extra.
                    intent.setPackage(getPackageName());
                    intent.putExtra("imagePath", fileName);
                    sendBroadcast(intent);
                    finish();
                }
            });
        } else {
            ToastUtils.show(R.string.stock_account_signature_content);
        }
    }
}
