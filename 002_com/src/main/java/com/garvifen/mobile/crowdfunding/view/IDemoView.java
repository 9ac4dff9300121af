/*
 * View contract that either replaces or appends a list of Bonus items, each call carrying a flag
 * for whether more pages exist.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.model.Bonus;

import java.util.List;

public interface IDemoView extends AppView {
    void showContent(List<Bonus> data, boolean hasMore);
    void showMoreContent(List<Bonus> data, boolean hasMore);
}
