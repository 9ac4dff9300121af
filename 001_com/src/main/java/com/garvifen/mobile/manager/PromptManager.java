package com.garvifen.mobile.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garvifen.mobile.act.workflows.ActivityLifecycleManager;

/**
 * Shows a yes/no prompt over the screen in front (the last started activity), from code that has no screen of its
 * own, such as a view's timer. With no screen in front nothing is shown.
 */
public class PromptManager {
    private static final PromptManager instance = new PromptManager();

    private PromptManager() {
    }

    public static PromptManager getInstance() {
        return instance;
    }

    public void showDialog(String title, String message, String yesText, String noText,
                           final PromptListener listener) {
        Activity activity = ActivityLifecycleManager.getInstance().getTopStartedActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onYesButtonClick();
                            listener.onYesClick();
                        }
                    }
                })
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNoButtonClick();
                            listener.onNoClick();
                        }
                    }
                })
                .show();
    }
}
