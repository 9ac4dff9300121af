/*
 * Screen operations a presenter can call once this view is attached: render mapped components,
 * notify the host, mark refresh start and end, and show or hide the empty view.
 */
package com.garvifen.mobile.discover.view;

import com.garvifen.mobile.discover.model.ComponentsBeanX;

import java.util.List;

public interface DiscoverView {
    void renderComponents(List<ComponentsBeanX> components);

    void notifyHostReady();

    void onRefreshStart();

    void onRefreshEnd();

    void showEmptyView();

    void hideEmptyView();
}
