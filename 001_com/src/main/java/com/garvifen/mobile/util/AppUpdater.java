/*
 * Decides whether a newer release described by a Version should be offered, and shows one of two
 * dialogs. If a verified APK already sits in the public Downloads folder, it shows an install
 * prompt; otherwise it shows an update prompt that hands the download to DownloadService. The flag
 * string in version.forceupdate steers behaviour. A value containing "hard" hides cancel and makes
 * Back finish the app unless the user started the check, while "nice" limits the prompt to once
 * per POPUP_INTERVAL through the "last_popup_update_time" preference. The dialogs, progress bar
 * and download button live in static fields, so updateDownloadProgress can reach the open update
 * dialog from the download side.
 */
package com.garvifen.mobile.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.server.DownloadService;
import com.garvifen.model.Version;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AppUpdater {

    public static final String TAG = AppUpdater.class.getSimpleName();
    /**
     * Request code given to requestPermissions (0x3E9 is 1001); the activity's
     * onRequestPermissionsResult must compare against it to recognise this request.
     */
    public static final int REQUEST_PERMISSION_CODE = 0x3E9;

    /**
     * The flags are matched with contains rather than equals, so one forceupdate string can carry
     * several markers at once.
     */
    public static String NICE_FLAG = "nice";
    public static String SOFT_FLAG = "soft";
    public static String HARD_FLAG = "hard";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the product fits in an int before it is widened to
     * long.
     */
    public static long POPUP_INTERVAL = 24 * 60 * 60 * 1000; // 1天

    /**
     * Counts re-downloads after an MD5 mismatch in downloadApk. Being static, it is shared by
     * every download in the process.
     */
    private static int downloadRetryCount = 0;
    /**
     * The dialogs are kept statically so their click listeners can dismiss them and clear the
     * reference afterwards.
     */
    private static Dialog quickInstallDialog;
    private static Dialog updateDialog;
    /**
     * Set in createUpdateDialog and read by updateDownloadProgress to show download progress on
     * the open update dialog.
     */
    private static TextView downloadButton;
    private static ProgressBar downloadProgressBar;

    /**
     * 展示升级弹窗
     */
    public static boolean showUpdateIfNeeded(final Activity activity, final Version version, final boolean fromUser) {
        // Returns true whenever a newer version with a usable URL exists, even when the nice
        // throttle suppresses the dialog; false means there is nothing to offer.
        AppLog.debug(TAG, "SampleAppUpdateStrategy updata");
        // The channel-specific URL wins over version.url, so the empty-URL check below applies to
        // the URL that would actually be downloaded.
        final String url = getDownloadUrl(version);
        int versionCode = version.getVersionCode();
        // Example: installed versionCode 40, server 41 passes; server 40 or 0 returns false, as
        // does a missing forceupdate flag.
        if (TextUtils.isEmpty(version.forceupdate) //
                || version == null //
                || versionCode <= 0 //
                || versionCode <= getVersionCode(activity) //
                || TextUtils.isEmpty(url)) {
            return false;
        }

        // A complete, MD5-verified download skips the network and goes straight to the install
        // prompt.
        if (isApkDownloaded(activity, version)) {
            AppLog.debug(TAG, "isFileExit showQuickInstallDlg");
            showQuickInstallDialog(activity, version, fromUser);
        } else if (shouldShowUpdateDialog(version) || fromUser) {
            showUpdateDialog(activity, version, fromUser);

            if (version.forceupdate.contains(NICE_FLAG)) {
                // Stores the next allowed popup time, not the time shown. Example: shown at time t
                // means shouldShowUpdateDialog allows the next prompt only at t + 86,400,000 ms or
                // later.
                long value = System.currentTimeMillis() + POPUP_INTERVAL;
                App.getInstance().prefs.putLong("last_popup_update_time", value);
            }
        }

        return true;
    }

    /**
     * Applies the same checks as showUpdateIfNeeded but reads version.url directly, ignoring any
     * channel override. It can therefore answer differently when only a channel entry carries a
     * URL.
     */
    public static boolean isUpdateRequired(Context context, Version version) {
        final String url = version.url;
        int versionCode = version.getVersionCode();
        if (TextUtils.isEmpty(version.forceupdate) //
                || version == null //
                || versionCode <= 0 //
                || versionCode <= getVersionCode(context) //
                || TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    /**
     * 请求存储权限
     */
    public static boolean requestStoragePermission(Activity activity) {
        try {
            // If the package lookup fails, targetSdkVersion stays 0, which routes an M+ device to
            // the PermissionChecker branch.
            int targetSdkVersion = 0;
            int permissionCode = 0;
            try {
                final PackageInfo info = activity.getApplication() //
                        .getPackageManager() //
                        .getPackageInfo(activity.getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Below Android M, permissionCode stays 0, which equals PERMISSION_GRANTED, so no
            // request is made on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Apps targeting M or later use the runtime check; otherwise PermissionChecker is
                // used, which also consults app-ops for legacy-target apps.
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    permissionCode = activity.getApplication().checkSelfPermission
                            (Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    permissionCode = PermissionChecker.checkSelfPermission(activity, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE);
                }
            }

            AppLog.debug("sdcard", "checkExternalPermission(),permissionStatus: " + permissionCode);

            // Read and write are requested together; the outcome arrives asynchronously in the
            // activity's onRequestPermissionsResult.
            if (permissionCode != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE };
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The returned true does not report the grant result, which is only known after the
        // asynchronous callback.
        return true;
    }

    private static boolean shouldShowUpdateDialog(Version version) {

        // Only nice updates are throttled; any other flag shows the dialog every time.
        boolean isShowUpdateDialog = true;

        AppLog.debug(TAG, "checkShouldShowDlg," + App.getInstance().prefs.getLong("last_popup_update_time"));

        if (version.forceupdate.contains(NICE_FLAG)) {
            // Once a download starts, the stored time is set to 0, so the next nice check passes
            // at once.
            isShowUpdateDialog = System.currentTimeMillis() >= App.getInstance().prefs.getLong("last_popup_update_time");
        }

        AppLog.debug(TAG, "checkShouldShowDlg result = " + isShowUpdateDialog);

        return isShowUpdateDialog;
    }

    private static void showQuickInstallDialog(final Context context, final Version version, final boolean fromUser) {
        AppLog.debug(TAG, "showQuickInstallDlg");
        // Only the ok button has work attached; a cancel click just falls through to the dismiss
        // step below.
        OnClickListener listener = new OnClickListener() {
            public void onClick(View v) {
                String updateFlag = version.forceupdate;
                switch (v.getId()) {
                    case R.id.ok:
                        // 安装
                        String localApkPath = getApkPath(context, version);
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setDataAndType(Uri.fromFile(new File(localApkPath)),
                                "application/vnd.android.package-archive");
                        // NEW_TASK is needed because context may be a non-Activity context when
                        // starting the system installer.
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(installIntent);
                        break;
                }
                // 刷新状态

                if ((updateFlag.contains(HARD_FLAG) && !fromUser) || quickInstallDialog == null) {
                    return;
                }
                quickInstallDialog.dismiss();
                quickInstallDialog = null;
            }
        };
        quickInstallDialog = createQuickInstallDialog(context, version, listener, fromUser);
        quickInstallDialog.setCanceledOnTouchOutside(false);
        quickInstallDialog.show();
    }

    private static void showUpdateDialog(final Activity activity, final Version version, final boolean fromUser) {
        OnClickListener listener = new OnClickListener() {
            public void onClick(View v) {
                String updateFlag = version.forceupdate;

                // In the forced case, any click starts the download. The cancel button is hidden
                // there, and the dialog stays open so updateDownloadProgress can show progress on
                // it.
                if (updateFlag.contains(HARD_FLAG) && //
                        !fromUser) { // 强制升级
                    // 直接下载
                    AppLog.debug(TAG, "FORCE_UPDATE_EXECUTE,begin to start downloadService");
                    startDownloadService(activity, version, true);
                    // Resets the throttle so a later nice prompt is not delayed by an earlier
                    // popup time.
                    App.getInstance().prefs.putLong("last_popup_update_time", 0);
                } else {
                    switch (v.getId()) {
                        case R.id.ok:
                            // 下载
                            startDownloadService(activity, version, true);
                            App.getInstance().prefs.putLong("last_popup_update_time", 0);
                            break;
                        case R.id.cancel:
                            // 取消
                            doNiceCancel(activity, version);
                            break;
                    }
                    // 刷新状态
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    updateDialog = null;
                }
            }
        };
        updateDialog = createUpdateDialog(activity, version, listener, fromUser);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /**
     * Reuses the dlg_update layout and swaps the ok label and hint text to install wording.
     */
    private static Dialog createQuickInstallDialog(Context context,
                                                   final Version version,
                                                   final OnClickListener listener, final boolean fromUser) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dlg_update, null, false);

        // 文案
        TextView hintView = (TextView) dialogView.findViewById(R.id.hint);
        hintView.setText(R.string.msg_auto_install);
        // 按钮
        View buttonGroup = dialogView.findViewById(R.id.wtBtnGroup);
        TextView okView = (TextView) buttonGroup.findViewById(R.id.ok);
        okView.setText(R.string.label_install);
        okView.setOnClickListener(listener);
        final TextView cancelView = (TextView) buttonGroup.findViewById(R.id.cancel);
        cancelView.setOnClickListener(listener);

        final String updateFlag = version.forceupdate;
        // Cancel is hidden for any hard flag, even when fromUser is true, unlike the Back handling
        // below, which also checks fromUser.
        if (updateFlag.contains(HARD_FLAG)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }

        // 构造Dialog
        quickInstallDialog = new Dialog(context, R.style.Dialog);
        quickInstallDialog.setContentView(dialogView,
                new LinearLayout.LayoutParams(-1, -1));
        // OnKeyListener fires for both the down and up events of a key, so these Back branches can
        // run twice per press. Returning false leaves the event unconsumed.
        quickInstallDialog.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (updateFlag.contains(HARD_FLAG) && //
                        !fromUser) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        // 退出应用
                        AppNavigator.broadcastFinish();
                    }
                } else {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        AppLog.debug(TAG, "dialog.setOnKeyListener begin to do dialog.dismiss();");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    return false;
                }

                return false;
            }
        });
        // Not cancelable, so Back is handled only by the key listener above and never by the
        // dialog's default cancel.
        quickInstallDialog.setCancelable(false);
        // 显示
        return quickInstallDialog;
    }

    @SuppressWarnings("deprecation")
    private static Dialog createUpdateDialog(final Activity activity, final Version version,
                                             final OnClickListener listener, final boolean fromUser) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The progress bar and ok button are stored statically so updateDownloadProgress can
        // update this dialog while DownloadService runs.
        View dialogView = inflater.inflate(R.layout.dlg_update_new, null, false);

        // 进度条
        downloadProgressBar = (ProgressBar) dialogView.findViewById(R.id.download_progress);

        // 按钮
        downloadButton = (TextView) dialogView.findViewById(R.id.ok);
        downloadButton.setOnClickListener(listener);
        dialogView.findViewById(R.id.cancel).setOnClickListener(listener);
        // 内容
        LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R.id.contentLayout);

        // Entry 0 is the version name, shown inside a header sentence; entry 1 is the description
        // body.
        List<String> textList = new ArrayList<String>();
        textList.add(version.name);
        // Turns the two-character sequence backslash-n from the server into real line breaks. It
        // writes back into version.description, so later reads see the converted text.
        version.description = version.description.replace("\\n", "\n");
        textList.add(version.description);

        if (textList != null && textList.size() > 0) {
            for (int i = 0; i < textList.size(); i++) {
                TextView textView = new TextView(activity);

                LinearLayout.LayoutParams textViewStyle = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Adds 20 px of extra line spacing while keeping the view's existing multiplier.
                textView.setLineSpacing(20f, textView.getLineSpacingMultiplier());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(Color.parseColor("#5e5e5e"));

                if (i == 0) {
                    textView.setText("示例应用" + textList.get(i) + "版本更新说明：");
                } else {
                    textView.setText(textList.get(i));
                }

                textView.setLayoutParams(textViewStyle);
                contentLayout.addView(textView);
            }
        }

        // 构造Dialog
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -1));

        final String updateFlag = version.forceupdate;
        // Only a hard update not requested by the user is made non-cancelable with its cancel
        // button hidden; a manual check of a hard update can still be dismissed.
        if (updateFlag.contains(HARD_FLAG) && //
                !fromUser) {
            dialog.setCancelable(false);
            dialogView.findViewById(R.id.cancel).setVisibility(View.GONE);
        } else {
            dialog.setCancelable(true);
        }

        dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (updateFlag.contains(HARD_FLAG) && //
                        !fromUser) {
                    // doNiceCancel does nothing for hard flags, so in this branch Back just
                    // finishes the app through the broadcast.
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        doNiceCancel(activity, version);
                        // 退出应用
                        AppNavigator.broadcastFinish();
                        AppLog.debug(TAG, "dialog.setOnKeyListener begin to do Jumper.closeApp();");
                    }
                } else {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        // Back on a non-forced update starts a silent background download when
                        // online, then closes the dialog.
                        doNiceCancel(activity, version);

                        AppLog.debug(TAG, "dialog.setOnKeyListener begin to do dialog.dismiss();");

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * Passes work to DownloadService through its static values map (URL to local path) and md5
     * field rather than intent extras.
     */
    private static void startDownloadService(final Activity activity, final Version version, boolean showNotify) {
        // DownloadService
        Intent downloadIntent = new Intent(activity.getBaseContext(), DownloadService.class);
        String localApkPath = getApkPath(activity, version);
        // Clearing first leaves exactly one pending URL-to-path entry for the service.
        DownloadService.values.clear();
        DownloadService.values.put(getDownloadUrl(version), localApkPath);
        // With no known MD5, an empty string is passed, which isMd5Match treats as never matching.
        if (version != null && !TextUtils.isEmpty(version.md5)) {
            DownloadService.md5 = version.md5;
        } else {
            DownloadService.md5 = "";
        }
        downloadIntent.putExtra("key_download_notify", showNotify);
        activity.startService(downloadIntent);
    }

    /**
     * Falls back to version.url and takes the first channel whose name equals the app's
     * channelName. Example: channels a and b with app channel b yields b's URL.
     */
    private static String getDownloadUrl(Version version) {
        String url = version.url;
        if (version.channel != null) {
            for (Version.Channel channel : version.channel) {
                if (channel.name.equals(App.getInstance().metaData.channelName)) {
                    url = channel.url;
                    break;
                }
            }
        }
        return url;
    }

    /**
     * Returns 0 if the package lookup fails, so any positive server version code then counts as
     * newer.
     */
    private static int getVersionCode(Context context) {
        int currentVersionNumber = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersionNumber = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionNumber;
    }

    private static void doNiceCancel(final Activity activity, final Version version) {
        AppLog.debug("doNiceCancelStrategy", "doNiceCancelStrategy");
        NetworkState networkState = new NetworkState(activity);

        String updateFlag = version.forceupdate;

        // Hard updates get no background download here; their download starts only from the dialog
        // click.
        if (updateFlag.contains(HARD_FLAG)) {

            // 目前没有武断处理
        } else {

            if (NetworkState.isNetworkAvailable(activity)) { // 温和的后台下载
                startDownloadService(activity, version, false);
            }

        }

    }

    /**
     * Counts as downloaded only if the file exists, is non-empty, app_download_flag is true and
     * its MD5 matches version.md5 ignoring case. Any exception, such as a hashing failure, yields
     * false.
     */
    private static boolean isApkDownloaded(final Context context, final Version version) {
        boolean isFileExit = false;
        try {
            File file = new File(getApkPath(context, version));

            if (file != null && file.exists()) {
                String localApkMD5 = Md5Utils.md5File(file);
                if (App.getInstance().prefs.getBoolean("app_download_flag", false) //
                        && file.exists() //
                        && file.length() > 0 //
                        && isMd5Match(localApkMD5, version.md5)) {
                    AppLog.debug(TAG, "isFileExit");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.debug(TAG, "File is not Exit");
        return isFileExit;
    }

    /**
     * The path is the public Downloads directory joined with a formatted resource string that
     * includes version.name. mkdir creates only the last directory level.
     */
    private static String getApkPath(Context context, Version version) {
        final String apkDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        File dir = new File(apkDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return apkDir + context.getString(R.string.api_apk_package_local, version.name);
    }

    /**
     * Copies the APK on an AsyncTask background thread and marks completion in the
     * app_download_flag preference.
     */
    private static void downloadApk(final Context context, final Version version) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                BufferedInputStream bis = null;
                FileOutputStream fos = null;

                // Cleared before writing so a half-written file is never taken as a finished
                // download by isApkDownloaded.
                App.getInstance().prefs.putBoolean("app_download_flag", false);

                String localApkPath = getApkPath(context, version);
                File localFile = new File(localApkPath);
                if (localFile.exists()) {
                    localFile.delete();
                }

                try {
                    URL url = new URL(getDownloadUrl(version));
                    URLConnection conn = url.openConnection();
                    // Connect and read timeouts of 3 seconds each; a stall longer than that
                    // throws, and the catch block deletes the partial file.
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    bis = new BufferedInputStream(conn.getInputStream());
                    fos = new FileOutputStream(localApkPath);

                    // 32 KiB copy buffer. The loop ends at end of stream (-1) or when the task is
                    // cancelled.
                    byte[] buffer = new byte[1024 * 32];

                    while (!isCancelled()) {

                        int len = bis.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                    }

                    // Reached only when the copy loop exits without an exception.
                    App.getInstance().prefs.putBoolean("app_download_flag", true);
                } catch (Exception e) {
                    // 删除错误文件
                    File errorFile = new File(localApkPath);
                    if (errorFile.exists()) {
                        errorFile.delete();
                    }
                } finally {

                    // Close failures are ignored so the MD5 check below still runs.
                    try {
                        if (bis != null) {
                            bis.close();
                        }

                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {

                    }

                    try {
                        File file = new File(localApkPath);

                        // The retry runs only when a known MD5 disagrees with the file. An empty
                        // version.md5 skips verification entirely.
                        if (file.exists() //
                                && !TextUtils.isEmpty(version.md5)
                                && !isMd5Match(Md5Utils.md5File(file), version.md5)) {

                            // The count is checked before it is incremented. Mismatches with
                            // counts 0 and 1 retry; the third mismatch finds 2, stops and resets
                            // to 0 for the next download.
                            if (downloadRetryCount < 2) {
                                downloadApk(context, version);
                                downloadRetryCount++;
                            } else {
                                downloadRetryCount = 0;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }
        }.execute();
    }

    public static boolean isMd5Match(String localApkMD5, String versionMD5) {
        // Both digests must be non-empty. The comparison ignores case, so upper- and lower-case
        // hex digests match.
        return !TextUtils.isEmpty(localApkMD5) && !TextUtils.isEmpty(versionMD5) && //
                localApkMD5.equalsIgnoreCase(versionMD5);
    }

    public static void updateDownloadProgress(final int progress) {
        // Does nothing unless the update dialog is currently showing and its views were captured
        // by createUpdateDialog.
        if (updateDialog != null && updateDialog.isShowing() && //
                downloadProgressBar != null //
                && downloadButton != null) {
            // View.post runs the update on the UI thread, so callers may report progress from any
            // thread.
            downloadProgressBar.post(new Runnable() {
                @Override
                public void run() {
                    downloadProgressBar.setProgress(progress);
                    // Progress is on a 0 to 100 scale; exactly 100 switches the button to the
                    // install label, any other value shows the downloading label.
                    if (progress == 100) {
                        downloadButton.setText("立即安装");
                    } else {
                        downloadButton.setText("应用下载中");
                    }
                }
            });
        }
    }

}
