/*
 * Dialog-style screen that shows a title and a message taken from the intent and closes when its
 * button is tapped. bindViews must run before showFeedbackContent, which writes into the views it
 * finds.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class InsuranceFeedbackAlertActivity extends Activity {

    /**
     * Intent extra keys that callers fill with the alert's title and body text.
     */
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CONTENT = "KEY_CONTENT";

    private TextView titleView;
    private TextView contentView;
    private Button knownButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_insurance_online_feedback);

        bindViews();
        showFeedbackContent();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        knownButton = (Button) findViewById(R.id.known);
        // The single button only closes the screen.
        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showFeedbackContent() {
        Intent intent = getIntent();

        if (intent != null) {

            String title = intent.getStringExtra(KEY_TITLE);
            // An empty or missing title leaves the layout's own title text in place.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String content = intent.getStringExtra(KEY_CONTENT);
            // Content is set even when the extra is absent; a null value leaves the view empty.
            contentView.setText(content);

        }
    }
}
