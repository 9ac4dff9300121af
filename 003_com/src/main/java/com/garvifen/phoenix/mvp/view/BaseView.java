/*
 * Contract every screen interface here extends: host activity, progress indicator show and hide,
 * and pull-refresh state.
 */
package com.garvifen.phoenix.mvp.view;

import com.garvifen.phoenix.views.activities.BaseActivity;

public interface BaseView {

    BaseActivity context();

    void showProgress();

    void hideProgress();

    void setRefreshing(boolean refreshing);

}
