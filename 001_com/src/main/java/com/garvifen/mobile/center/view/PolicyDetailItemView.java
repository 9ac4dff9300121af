package com.garvifen.mobile.center.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.datamodel.PolicyItemData;
import com.garvifen.mobile.inscurrent.datamodel.DMinsCurrentDetailInfo;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.util.ToastUtils;

/**
 * One section of the policy detail screen: its title, one "key: value" row per item and, when the
 * section has one, a link that opens the policy PDF (saved under the order id).
 */
public class PolicyDetailItemView extends LinearLayout {

    private final int padding;

    public PolicyDetailItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setData(final PolicyItemData item, final String orderId) {
        removeAllViews();
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView title = newText(item.getTitle(), 16, Color.BLACK);
            addView(title);
        }
        if (item.getItem() != null) {
            for (DMinsCurrentDetailInfo row : item.getItem()) {
                addView(newText(row.getKey() + "：" + (row.getValue() == null ? "" : row.getValue()), 14, Color.DKGRAY));
            }
        }
        if (!TextUtils.isEmpty(item.getPdfLinkHref())) {
            String name = TextUtils.isEmpty(item.getPdfLinkName()) ? item.getPdfLinkHref() : item.getPdfLinkName();
            TextView link = newText(name, 14, Color.BLUE);
            link.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPdf(item.getPdfLinkHref(), orderId);
                }
            });
            addView(link);
        }
    }

    private void openPdf(String href, String orderId) {
        if (!(getContext() instanceof Base)) {
            return;
        }
        final Base activity = (Base) getContext();
        activity.viewPdfOnLineOrDownload(href, activity.PDF_INSURANCE_TYPE, true, orderId, new DownloadManager.DownloadCallback() {
            @Override
            public void downloadSuccess(String localPath) {
                activity.hideLoadingDialog();
                activity.viewLocalPdfFile(localPath);
            }

            @Override
            public void downloadFailed() {
                activity.hideLoadingDialog();
                ToastUtils.showToast(activity.getString(R.string.download_faied));
            }
        });
    }

    private TextView newText(String text, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(0, padding / 2, 0, padding / 2);
        return view;
    }
}
