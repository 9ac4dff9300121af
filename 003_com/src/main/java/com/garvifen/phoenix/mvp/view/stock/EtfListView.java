/*
 * ETF list contract: shows EtfMoreBean data and reports whether it is loading or visible.
 */
package com.garvifen.phoenix.mvp.view.stock;

import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

public interface EtfListView extends BaseView {
    void showData(List<EtfMoreBean> data);

    boolean isLoading();

    boolean isVisiable();
}
