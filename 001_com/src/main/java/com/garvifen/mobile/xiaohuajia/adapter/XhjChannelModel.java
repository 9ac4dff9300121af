package com.garvifen.mobile.xiaohuajia.adapter;

import android.content.Context;

import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.xiaohuajia.datamodel.DMRXiaohjPublishInfo;
import com.garvifen.mobile.xiaohuajia.request.RPXhjCheckPublicStatus;

/**
 * Data of the little-painter channel: asks the crowdfunding server whether the signed-in user may
 * still upload (publish) a work.
 */
public class XhjChannelModel extends Manager {

    public void requestUploadState(Context context, AopResponseListener<DMRXiaohjPublishInfo> listener) {
        RPXhjCheckPublicStatus request = new RPXhjCheckPublicStatus(context);
        request.ext(user());
        FundManager.getInstance().sendRequest(request, listener);
    }
}
