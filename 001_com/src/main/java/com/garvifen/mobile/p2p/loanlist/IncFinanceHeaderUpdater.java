/*
 * Fills a list screen's header from CMS data held by the activity. It scans the CMS items for
 * those whose product key equals the given loan type. For each match it loads the banner and icon
 * images and sets the title text. It also binds a banner tap that routes to the item's open URL
 * and records a click event. The class keeps no state; all input comes from the activity and the
 * views passed in.
 */
package com.garvifen.mobile.p2p.loanlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.p2p.model.DMLoanCmsItem;
import com.garvifen.mobile.p2p.model.DMRLoanCms;
import com.garvifen.mobile.p2p.view.GarvifenIncFinanceListActivity;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;

public class IncFinanceHeaderUpdater {
    /**
     * Does nothing when the activity or its CMS data is null, or when no item matches, so the
     * views then keep whatever content and click listener they had before.
     */
    public static void updateLoanListHeader(final GarvifenIncFinanceListActivity activity, String loanType, ImageView bannerImg, ImageView icon, TextView titleTemplate) {
        if (activity != null) {
            DMRLoanCms cmsData = activity.getDmrLoanCms();
            if (cmsData != null) {
                for (DMLoanCmsItem item : cmsData.getData()) {
                    // equals is case-sensitive and null items or keys are skipped; the loop has no
                    // break, so when several items share the key each one rewrites the views and
                    // the last match wins.
                    if (item != null && item.getProductKey() != null && item.getProductKey().equals(loanType)) {
                        ImageLoadManager.displayBannerWithFallback(item.getBannerListUrl(), bannerImg);
                        ImageLoadManager.displayBannerWithFallback(item.getTitleIcon(), icon);
                        String titleTemplateStr = item.getTitleTemplate();
                        AppLog.debug("cms", "LoanListHeaderHandler.updateLoanListHeader(),loanType: " + loanType + ",pic url: " + item.getBannerListUrl() + ",open url: " + item.getBannerOpenUrl() + ",titleTemplate: " + titleTemplateStr);
                        titleTemplate.setText(titleTemplateStr);

                        // Read once here into a final local the anonymous listener can capture, so
                        // a later tap routes to the URL of the item bound at this call.
                        final String bannerOpenUrl = item.getBannerOpenUrl();
                        bannerImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageRouter.routePage(activity, bannerOpenUrl, false);
                                StatisticsManager.recordEventWithCount(App.getInstance(), "lc_list_top_img_click", bannerOpenUrl, 0);
                            }
                        });
                    }
                }
            }
        }
    }
}
