package com.garvifen.mobile.channel.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel list of the wealth tab: the channels in display order and their count as the
 * server reports it.
 */
public class ChannelListViewModel extends ViewModel {
    private int count;
    private List<ChannelViewModel> data = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** Never null. */
    public List<ChannelViewModel> getData() {
        return data;
    }

    public void setData(List<ChannelViewModel> data) {
        this.data = data == null ? new ArrayList<ChannelViewModel>() : data;
    }
}
