/*
 * Lets the user draw a signature, clear it, or cancel. On confirm, if anything was drawn, the
 * panel's drawing cache is saved as manage_signature.png through ImageSaver. The saved path is
 * returned to the caller under "path" with RESULT_OK, and the screen closes; cancel just finishes
 * without setting a result here.
 */
package com.garvifen.mobile.gblficc.trade;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.toast2.ToastMaker;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.util.ImageSaver;
import com.garvifen.mobile.gblficc.views.widget.SignatureView;

public class SignatureActivity extends BaseActivity {

    private SignatureView signatureView;
    private TextView sureText;
    private TextView clearText;
    private TextView cancelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        bindViews();
    }

    private void bindViews() {
        signatureView = (SignatureView) findViewById(R.id.signature_panel);
        sureText = (TextView) findViewById(R.id.sure);
        clearText = (TextView) findViewById(R.id.clear);
        cancelText = (TextView) findViewById(R.id.cancel);

        // Confirm saves and returns the signature; clear wipes the panel; cancel closes the
        // screen.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });

        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void saveSignature() {
        // An empty panel is never saved; a toast asks the user to sign instead.
        if (signatureView.isSigned()) {
            // The drawing cache is built first so getDrawingCache returns a bitmap of the current
            // strokes.
            signatureView.buildDrawingCache();
            ImageSaver.saveBitmap(signatureView.getDrawingCache(), "manage_signature.png", new ImageSaver.SaveCallback() {
                @Override
                public void onSaved(String filePath) {
                    // The "path" key and RESULT_OK are what ManageTradeActivity.onActivityResult
                    // reads to load and upload the image.
                    Intent intent = new Intent();
                    intent.putExtra("path", filePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            ToastMaker.makeText(AppContext.getInstance().getContext(), R.string.text_manage_signature_content).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
