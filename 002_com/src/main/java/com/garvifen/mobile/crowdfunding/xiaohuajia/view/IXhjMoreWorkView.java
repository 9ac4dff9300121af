/*
 * View callbacks: one takes a DMRSchool, the other a DMRXhjSchoolRankList, so a caller can pass
 * each to the view separately.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRSchool;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXhjSchoolRankList;

public interface IXhjMoreWorkView extends AppView{
    
    public void showForZoneSchool(DMRSchool mRSchool);
    
    public void showSpecialSchoolRankList(DMRXhjSchoolRankList xhjSchoolRankList);
}
