package com.garvifen.mobile.mall.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.mall.model.IntegralCalanderAllDataModel;

public interface PointDetailView extends AppView {

    void updateTradePointList(IntegralCalanderAllDataModel dataModel);
}
