/*
 * Routes a banner tap to AccountCompleteActivity.onBannerClick, holding the activity and the bean
 * that was shown, so the handler gets the same bean whose image is on screen.
 */
package com.garvifen.phoenix.views.activities.account;

import android.view.View;

import com.garvifen.domain.model.BannerBean;

final class BannerClickListener
    implements View.OnClickListener
{

    private final AccountCompleteActivity activity;
    private final BannerBean bean;

    private BannerClickListener(
        AccountCompleteActivity activity, BannerBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * A new listener is made for each showBanner call, so a later banner replaces the bean bound
     * to the click.
     */
    public static View.OnClickListener create(
        AccountCompleteActivity activity, BannerBean bean) {
        return new BannerClickListener(activity, bean);
    }

    @Override
    public void onClick(View view) {
        activity.onBannerClick(bean, view);
    }

}
