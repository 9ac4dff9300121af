/*
 * Four no-argument view callbacks; none passes data, so the implementing view decides what each
 * shows.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view;

import com.garvifen.framework.mvp.AppView;

public interface IXhjRaiseCharitySaleView extends AppView{
    public void showForZoneSchool();
    
    public void showFailureView();
    
    public void showError();
    
    public void showContentView();
}
