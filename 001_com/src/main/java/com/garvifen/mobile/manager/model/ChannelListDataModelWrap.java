package com.garvifen.mobile.manager.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * The reply to the channel list request: the channels and their count.
 */
public class ChannelListDataModelWrap extends ObjectErrorDetectableModel {

    private int count;

    private List<ChannelDataItem> data;

    public int getCount() {
        return count;
    }

    public List<ChannelDataItem> getData() {
        return data;
    }
}
