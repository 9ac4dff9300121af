package com.garvifen.mobile.crowdfunding.xiaohuajia.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjUploadInfo;

/**
 * Implemented by views that show the upload info passed in as uploadInfo.
 */
public interface IXhjOtherWorkView extends AppView{
    
    public void showOtherWorkDtail(DMRXiaohjUploadInfo uploadInfo);

}
