/*
 * View callbacks, each taking a DMRXhjSchoolRankList, so an implementing view can be handed two
 * rank lists through separate methods.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXhjSchoolRankList;

public interface IXhjGetPublishStatusView extends AppView{
    
    public void initJinYuYiRankList(DMRXhjSchoolRankList xhjSchoolRankList);
    
    public void initCurrentRankList(DMRXhjSchoolRankList xhjSchoolRankList);
}
