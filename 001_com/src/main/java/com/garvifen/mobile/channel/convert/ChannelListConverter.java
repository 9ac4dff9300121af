/*
 * Copies a channel list response into a channel list view model: the count is copied, then the
 * model's existing data list is emptied and refilled with one ChannelViewModel per response item,
 * in response order. The same list object is reused, so anyone holding it sees the new contents.
 */
package com.garvifen.mobile.channel.convert;

import com.garvifen.mobile.channel.viewmodel.ChannelListViewModel;
import com.garvifen.mobile.channel.viewmodel.ChannelViewModel;
import com.garvifen.mobile.manager.model.ChannelDataItem;
import com.garvifen.mobile.manager.model.ChannelListDataModelWrap;
import com.garvifen.mobile.util.ClientInfo;

import java.util.List;

public class ChannelListConverter {

    private ClientInfo helper = ClientInfo.getInstance();

    public static ChannelListConverter create() {
        return new ChannelListConverter();
    }

    public ChannelListViewModel convert(ChannelListViewModel viewModel, ChannelListDataModelWrap dataModel) {
        viewModel.setCount(dataModel.getCount());

        fillData(viewModel, dataModel);
        return viewModel;
    }

    private void fillData(ChannelListViewModel viewModel, ChannelListDataModelWrap dataModel) {
        List<ChannelViewModel> viewModelList = viewModel.getData();
        // Clearing first keeps rows from an earlier conversion from piling up when the same view
        // model is converted again.
        viewModelList.clear();

        // dataModel.getData() must be non-null; an empty list leaves the view model with no
        // channels.
        for (ChannelDataItem item : dataModel.getData()) {
            ChannelViewModel channelViewModel = new ChannelViewModel();

            channelViewModel.setBannerListUrl(item.getBannerListUrl());
            channelViewModel.setBannerOpenUrl(item.getBannerOpenUrl());
            channelViewModel.setBigImageUrl(item.getBigImageUrl());
            channelViewModel.setEnabled(item.getEnabled());
            channelViewModel.setId(item.getId());
            channelViewModel.setOpenCount(item.getOpenCount());
            channelViewModel.setOrder(item.getOrder());
            channelViewModel.setProductKey(item.getProductKey());
            channelViewModel.setProductName(item.getProductName());
            channelViewModel.setTitleTemplate(item.getTitleTemplate());
            channelViewModel.setTitleValue(item.getTitleValue());

            viewModelList.add(channelViewModel);
        }

        // Passes back the same list just filled; it is not a new instance.
        viewModel.setData(viewModelList);
    }
}
