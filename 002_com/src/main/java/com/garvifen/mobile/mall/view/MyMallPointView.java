package com.garvifen.mobile.mall.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;

public interface MyMallPointView extends AppView {

    void updateMyMallPoint(MyMallDataModel dataModel);
}
