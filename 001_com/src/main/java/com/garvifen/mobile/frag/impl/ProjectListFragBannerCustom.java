/*
 * Adds a second banner source to the project list. After the parent's own banner requests, it
 * posts a crowdfunding banner request on the default EventBus. The response handler turns each
 * banner whose status is OPEN into a XIAOHUAJIA project item that carries only the banner image,
 * and passes the collected list to initBannerView. Tapping such a special banner runs the parent's
 * handling first and then opens XhjChanelActivity_.
 */
package com.garvifen.mobile.frag.impl;

import android.content.Intent;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.response.CrowdfundingBannerResponse;
import com.garvifen.event.request.CrowdfundingBannerRequest;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.xiaohuajia.activity.XhjChanelActivity_;
import com.garvifen.mobile.crowdfunding.model.enums.AllProjectsItemWithOrdinal;
import com.garvifen.model.CrowdfundingBanner;
import com.garvifen.mobile.crowdfunding.model.FundingProjectImages;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectType;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectListFragBannerCustom extends ProjectListFrag {
    private static ClientInfo mClientInfo;

    @Override
    protected void requestOtherBinnerData() {
        super.requestOtherBinnerData();
        requestChinaOpenPainterBanner();
    }

    /**
     * The request is only posted here; the result comes back asynchronously through
     * onEventMainThread below.
     */
    private void requestChinaOpenPainterBanner() {
        CrowdfundingBannerRequest bannerRequest;
        // The request's boolean follows ApiRequest.isDebug for the current activity.
        if (ApiRequest.isDebug(getActivity())) {
            bannerRequest = new CrowdfundingBannerRequest(getActivity(), true);
        } else {
            bannerRequest = new CrowdfundingBannerRequest(getActivity(), false);
        }
        EventBus.getDefault().post(bannerRequest);
        Logger2.log("http", "ProjectListFrag request(),CrowdfundingBannerRequest,time: " + Formatter.formatDateMinute(System.currentTimeMillis()));
    }

    /**
     * By EventBus naming convention this handler runs on the main thread. Its body runs only when
     * handleError returns true for the event.
     */
    public void onEventMainThread(CrowdfundingBannerResponse event) {
        if (handleError(event)) {
            Logger2.log("http", "ProjectListFrag onEventMainThread(),CrowdfundingBannerResponse,time: " + Formatter.formatDateMinute(System.currentTimeMillis()));
            // Unchecked cast: the response's data is taken to be a list of CrowdfundingBanner.
            List<CrowdfundingBanner> bannerList = (List<CrowdfundingBanner>) event.result.data;
            if (bannerList != null && !bannerList.isEmpty()) {
                for (CrowdfundingBanner painterBanner : bannerList) {
                    AllProjectsItemWithOrdinal project = new AllProjectsItemWithOrdinal();
                    FundingProjectImages images = new FundingProjectImages();
                    // Each item gets a fresh image holder whose bannerImage list has exactly one
                    // entry, the banner's image.
                    images.bannerImage = new LinkedList<>();
                    project.images = images;
                    project.projectType = ProjectType.XIAOHUAJIA;
                    project.images.bannerImage.add(painterBanner.getBanner());
                    // The inherited list is created lazily and is appended to, never cleared here.
                    // Items from earlier responses stay in it.
                    if (xiaoHuajiaBannerList == null) {
                        xiaoHuajiaBannerList = new CopyOnWriteArrayList<>();
                    }
                    if (checkToDisplay(painterBanner)) {
                        xiaoHuajiaBannerList.add(project);
                    }
                }
            }

            // Runs even when no banner arrived. If the list was never created, null is passed.
            initBannerView(xiaoHuajiaBannerList, true);
        }
    }

    /**
     * Display depends only on the status: a banner is kept when its status equals OPEN
     * case-insensitively, so "open" passes and "CLOSE" or null does not.
     */
    private boolean checkToDisplay(CrowdfundingBanner painterBanner) {
        long begin = painterBanner.starttime;
        long end = painterBanner.endtime;
        String status = painterBanner.status;
        long current = System.currentTimeMillis();
        boolean display = true;

        if (display && !ProjectListFragBannerCustom$XiaohuajiaProjectStatus.isOpenProject(status)) {
            display = false;
        }

        return display;
    }

    @Override
    protected void specialBannerClick(AllProjectsItemWithOrdinal content) {
        super.specialBannerClick(content);

        // The intent carries no extras, so the opened activity gets no data about which banner was
        // tapped.
        Intent intent = new Intent(getActivity(), XhjChanelActivity_.class);
        startActivity(intent);
    }
}
