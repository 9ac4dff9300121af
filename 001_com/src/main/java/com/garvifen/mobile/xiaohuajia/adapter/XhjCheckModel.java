package com.garvifen.mobile.xiaohuajia.adapter;

import android.content.Context;

import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.xiaohuajia.datamodel.DMRXiaohjUploadInfo;
import com.garvifen.mobile.xiaohuajia.datamodel.DMXiaohjUploadInfoData;
import com.garvifen.mobile.xiaohuajia.request.RPXhjCheckSelfSale;
import com.garvifen.mobile.xiaohuajia.viewmodel.VMRXiaohjUploadInfo;

/**
 * Data of the "my charity-sale work" screen: loads the signed-in user's uploaded work and its
 * review status.
 */
public class XhjCheckModel extends Manager {

    public void requestUploadInfo(Context context, AopResponseListener<DMRXiaohjUploadInfo> listener) {
        RPXhjCheckSelfSale request = new RPXhjCheckSelfSale(context);
        request.ext(user());
        FundManager.getInstance().sendRequest(request, listener);
    }

    /** The screen's view of a reply; null when the reply holds no work. */
    public static VMRXiaohjUploadInfo toViewModel(DMRXiaohjUploadInfo reply) {
        DMXiaohjUploadInfoData data = reply == null ? null : reply.getData();
        if (data == null) {
            return null;
        }
        VMRXiaohjUploadInfo info = new VMRXiaohjUploadInfo();
        info.setId(data.getId());
        info.setUserid(data.getUserid());
        info.setCategory(data.getCategory());
        info.setDrawerName(data.getDrawerName());
        info.setDrawerBrithday(data.getDrawerBrithday());
        info.setDrawerSchool(data.getDrawerSchool());
        info.setDrawerGrade(data.getDrawerGrade());
        info.setPaintId(data.getPaintId());
        info.setTitle(data.getTitle());
        info.setPaintPrice(data.getPaintPrice());
        info.setPaintStatus(data.getPaintStatus());
        info.setPaintReason(data.getPaintReason());
        info.setFavorite(data.getFavorite());
        info.setCommittime(data.getCommittime());
        info.setReviewtime(data.getReviewtime());
        info.setUserName(data.getUserName());
        info.setListProjectImage(data.getListProjectImage());
        info.setPaintDescription(data.getPaintDescription());
        return info;
    }
}
