package com.garvifen.mobile.mall.view.impl.activity;

import android.view.View;

import com.garvifen.framework.mvp.WebPageLauncher;
import com.garvifen.mobile.mall.datamodel.MallHomeRawDataModel;
import com.garvifen.mobile.mall.model.MallHomeRawItemDataModel;

/**
 * A tapped row of the mall home (its tag is the row) opens the page of the row's first item.
 */
public class MallHomeViewClickListener implements View.OnClickListener {

    private final MallShopHomeActivity activity;

    public MallHomeViewClickListener(MallShopHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof MallHomeRawDataModel)) {
            return;
        }
        MallHomeRawDataModel row = (MallHomeRawDataModel) v.getTag();
        if (row.getItems() != null && !row.getItems().isEmpty()) {
            MallHomeRawItemDataModel item = row.getItems().get(0);
            WebPageLauncher.open(activity, item.getOpenurl(), item.getPcName());
        }
    }
}
