/*
 * Feedback form screen where the user enters feedback text, a contact and an optional contact
 * name, then submits them with device details. Three text watchers attached in init keep each
 * clear icon in step with its field, cap the feedback at num weighted units and show how many
 * remain, and enable commit only while contact and feedback both hold text. commit posts a
 * FeedbackRequest on the EventBus and shows a loading dialog. The FeedbackResponse comes back
 * through onEventMainThread, which either toasts a failure or toasts success and closes the
 * screen.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.event.request.FeedbackRequest;
import com.garvifen.event.response.FeedbackResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.model.DeviceInfo;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_feedback)
public class Feedback extends Base {
    @ViewById
    TextView questions;
    @ViewById
    TextView commit;
    @ViewById
    EditText feedback;
    @ViewById
    ImageView clear;
    @ViewById
    EditText contact;
    @ViewById
    ImageView clearContact;
    @ViewById
    EditText contactName;
    @ViewById
    ImageView clearContactName;

    @ViewById
    TextView lastTextNum;

    /**
     * Maximum feedback length in calculateLength units, not in characters; with that weighting,
     * 1000 units hold 1000 ASCII characters or 500 wide ones.
     */
    int num = 1000;

    /** commit is enabled only while both contact and feedback text are non-empty. */
    private void updateCommitEnabled() {
        commit.setEnabled(!TextUtils.isEmpty(contact.getText().toString()) && !TextUtils.isEmpty(feedback.getText().toString()));
    }

    /**
     * Shows the clear-contact icon only while the contact field has text, and rechecks commit
     * because contact is one of its two required fields.
     */
    TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();
            if (!TextUtils.isEmpty(temp)) {
                clearContact.setVisibility(View.VISIBLE);
            } else {
                clearContact.setVisibility(View.GONE);
            }

            updateCommitEnabled();

        }
    };

    /**
     * Only toggles the clear-contact-name icon; unlike the other two watchers it never rechecks
     * commit.
     */
    TextWatcher contactNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();
            if (!TextUtils.isEmpty(temp)) {
                clearContactName.setVisibility(View.VISIBLE);
            } else {
                clearContactName.setVisibility(View.GONE);
            }

        }
    };

    TextWatcher feedbackWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Cursor range captured at the start of each afterTextChanged and walked back one step for
        // each character the trim loop deletes.
        private int editStart;
        private int editEnd;

        @Override
        public void afterTextChanged(Editable s) {
            editStart = feedback.getSelectionStart();
            editEnd = feedback.getSelectionEnd();
            // Detaches itself first, because each s.delete below would otherwise re-enter
            // afterTextChanged before this loop ends; it is attached again once the cursor is
            // restored.
            feedback.removeTextChangedListener(feedbackWatcher);

            // Deletes the character just before the cursor until the weighted length fits in num.
            // Example: at 999 units with the cursor at the end, typing one wide character gives
            // 1001, so that character is removed and the cursor steps back, leaving 999.
            while (calculateLength(s.toString()) > num) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            feedback.setSelection(editStart);
            feedback.addTextChangedListener(feedbackWatcher);

            setLeftCount();
            updateCommitEnabled();
        }
    };


    private long getInputCount() {
        return calculateLength(feedback.getText().toString());
    }

    /**
     * Shows the remaining allowance; for example, 3 ASCII plus 2 wide characters weigh 7, so
     * lastTextNum reads 993.
     */
    private void setLeftCount() {
        lastTextNum.setText(String.valueOf(num - getInputCount()));
    }

    // ASCII characters count as 1, all others as 2
    private long calculateLength(CharSequence c) {
        // Char values 1 through 126 add 1, and every other value, including 0 and 127, adds 2, so
        // "ab" plus one Chinese character gives 4. Each Java char is counted on its own, so a
        // character stored as a surrogate pair weighs 4.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return Math.round(len);
    }

    @AfterViews void init() {
        resetActionbar(R.string.title_nav_feedback);
        // commit starts disabled; the contact and feedback watchers enable it only while both
        // contact and feedback text are non-empty.
        commit.setEnabled(false);
        feedback.addTextChangedListener(feedbackWatcher);
        contact.addTextChangedListener(contactWatcher);
        contactName.addTextChangedListener(contactNameWatcher);
    }

    @Click void commit() {
        // Builds DeviceInfo from the app version, the feedback text, the locale language, the
        // device model, the SDK string and the screen size as "width:height" (for example
        // "1080:1920"). It serializes this to JSON with Gson and sends it with the contact text,
        // adding the contact name under "name" and the current user through ext.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.code = getVersionCode();
        deviceInfo.version = getVersionName();
        deviceInfo.content = feedback.getText().toString();
        deviceInfo.lang = Locale.getDefault().getLanguage();
        deviceInfo.model = Build.MODEL;
        deviceInfo.sdk = Build.VERSION.SDK;
        deviceInfo.resolution = String.format("%1$s:%2$s", display.getWidth(), display.getHeight());
        Gson gson = new Gson();
        String deviceInfoContent = gson.toJson(deviceInfo);
        EventBus.getDefault().post(new FeedbackRequest(this, deviceInfoContent, contact.getText().toString())
                .add("name", contactName.getText().toString())
                .ext(user()));
        showLoadingDialog(R.string.loading);
    }

    /**
     * Clearing the text fires the field's watcher, which hides the icon; for feedback it also
     * resets the remaining count to num and disables commit.
     */
    @Click void clear() {
        feedback.setText("");
    }

    @Click void clearContact() {
        contact.setText("");
    }

    @Click void clearContactName() {
        contactName.setText("");
    }

    @Click void questions() {
        AppNavigator.openNewGuide(this);
    }

    /**
     * EventBus delivers this on the main thread by its method-name convention. When handleError
     * returns false, the form keeps its text and stays open; otherwise the activity finishes.
     */
    public void onEventMainThread(FeedbackResponse event) {
        if (!handleError(event)) {
            toast("提交失败");
        } else {
            toast("您的反馈意见已经提交");
            finish();
        }
    }

}
