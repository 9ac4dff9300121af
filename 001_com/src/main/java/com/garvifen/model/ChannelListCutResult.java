/*
 * Adds a list of ChannelProductItem entries to ApiResult. hasVisibleChannel is true for any
 * non-null, non-empty list, and getVisibleChannels returns that same list unfiltered.
 */
package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

public class ChannelListCutResult extends ApiResult implements Serializable {

    private static final long serialVersionUID = -3651841354346242252L;
    public List<ChannelProductItem> channelList;

    public boolean hasVisibleChannel() {
        return channelList != null && !channelList.isEmpty();
    }

    public List<ChannelProductItem> getVisibleChannels() {
        return channelList;
    }

}
