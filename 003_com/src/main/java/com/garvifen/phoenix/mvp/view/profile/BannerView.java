/*
 * Screen contract that shows a single BannerBean rather than a list.
 */
package com.garvifen.phoenix.mvp.view.profile;

import com.garvifen.domain.model.BannerBean;
import com.garvifen.phoenix.mvp.view.BaseView;

public interface BannerView extends BaseView {

    void showBanner(BannerBean banner);
}
