package com.garvifen.mobile.xiaohuajia.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.VMRXiaohjPublishInfo;

import java.util.List;

/**
 * Reply of the publish-work request: whether the user's little-painter work may be published,
 * one entry per work (the channel reads the first).
 */
public class DMRXiaohjPublishInfo extends ObjectErrorDetectableModel {

    private List<VMRXiaohjPublishInfo> data;

    public List<VMRXiaohjPublishInfo> getData() {
        return data;
    }
}
