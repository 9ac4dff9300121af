/*
 * Lets the user draw on a SignatureView and save it as signature.png, clear it, or leave without
 * saving. Buttons are wired by layout id through @Click, not through the clearButton, cancelButton
 * and saveButton fields. Saving builds the view's drawing cache and passes the bitmap to
 * ImageSaver, with a SignatureSaveCallback bound to this activity. If nothing has been drawn, a
 * toast appears instead.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.garvifen.common.util.ToastUtil;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.utils.ImageSaver;
import com.garvifen.phoenix.views.widgets.SignatureView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_activity_signature)
public class SignatureActivity extends Activity {

    @ViewById
    SignatureView signatureView;
    @ViewById
    TextView cancelButton;
    @ViewById
    TextView saveButton;
    @ViewById
    TextView clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bound to R.id.clear; the clearButton field is not used for this.
     */
    @Click(R.id.clear)
    void onClearClick() {
        signatureView.clear();
    }

    @Click(R.id.cancel)
    void onCancelClick() {
        finish();
    }

    @Click(R.id.save)
    void onSaveClick(){
        // If isDrawing is false, nothing is saved and the stock_account_signature_content toast is
        // shown.
        if (signatureView.isDrawing()) {
            // Builds the cache first so getDrawingCache returns the current drawing.
            signatureView.buildDrawingCache();
            ImageSaver.save(signatureView.getDrawingCache(), "signature.png", new SignatureSaveCallback(this));
        } else {
            ToastUtil.show(R.string.stock_account_signature_content);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
