package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.IBaseMvpView;

/**
 * Callbacks the presenter uses to report the experience application outcome.
 */
public interface IApplyExperienceConfirm extends IBaseMvpView {
    public void shwoExperience();
    public void shwoError();
}
