/*
 * Stock-screen contract that adds a single refreshData call to BaseView.
 */
package com.garvifen.phoenix.mvp.view.stock;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface RefreshView extends BaseView {

    void refreshData();
}
