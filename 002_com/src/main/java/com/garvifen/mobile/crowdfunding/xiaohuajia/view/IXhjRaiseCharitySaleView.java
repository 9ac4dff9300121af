package com.garvifen.mobile.crowdfunding.xiaohuajia.view;

import com.garvifen.framework.mvp.IBaseMvpView;

/**
 * Implemented by views that switch between content, failure and error states.
 */
public interface IXhjRaiseCharitySaleView extends IBaseMvpView{
    public void showForZoneSchool();
    
    public void showFailureView();
    
    public void showError();
    
    public void showContentView();
}
