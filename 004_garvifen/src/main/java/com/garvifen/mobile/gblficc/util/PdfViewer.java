/*
 * Opens a local PDF with an installed viewer app, or asks the user to go to a download page when
 * none exists.
 */
package com.garvifen.mobile.gblficc.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.gblficc.R;

import java.io.File;
import java.util.List;

public class PdfViewer {

    public static final String TAG = PdfViewer.class.getSimpleName();

    /**
     * path:本地路径
     *
     */
    public static void openPdf(final Context context, String path) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is required because the intent is started from the application context
            // rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("application/pdf");
            PackageManager pm = context.getPackageManager();
            // Only apps that accept the PDF type with the default category count, so an empty
            // result leads to the prompt.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if(list != null && list.size() > 0) {
                //有pdf打开程序
                File file = new File(path);
                if(file != null) {
                    Logger2.debug("pdf", "viewLocalPdfFile(),file.exists(): " + file.exists());
                }
                // A missing file produces only the debug log line, with no prompt or error shown.
                if (file != null && file.exists()) {
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    AppContext.getInstance().getContext().startActivity(intent);
                }
            } else {
                // The dialog needs an activity context to show; on confirm, a web page opens in
                // the browser through ACTION_VIEW.
                ConfirmDialog.show(context, context.getString(R.string.pdf_show_prompt), new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        Uri uri = Uri.parse("http://www.adobe.com");
                        Intent it = new  Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(it);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } catch (Exception e) {
            // Any failure, including a missing activity for the browser intent, is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }


}
