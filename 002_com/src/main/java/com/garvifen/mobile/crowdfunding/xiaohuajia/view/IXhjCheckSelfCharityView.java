/*
 * View callbacks: one receives a DMRXiaohjPublishInfo to display, the other signals there is
 * nothing to display.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjPublishInfo;

public interface IXhjCheckSelfCharityView extends AppView{
    
    public void showCharitySaleDetai(DMRXiaohjPublishInfo xiaohjPublishInfo);
    
    public void showEmpty();
}
