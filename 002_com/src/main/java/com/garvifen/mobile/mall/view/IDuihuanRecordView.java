package com.garvifen.mobile.mall.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.mall.model.IntegralOrdersAllDataModel;

public interface IDuihuanRecordView extends AppView {

    void updateDuihuanRecord(IntegralOrdersAllDataModel model);
}
