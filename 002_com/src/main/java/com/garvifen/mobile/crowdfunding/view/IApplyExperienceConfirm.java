/*
 * View contract for a confirmation screen that reports whether an experience application succeeded
 * or failed.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;

public interface IApplyExperienceConfirm extends AppView {
    public void shwoExperience();
    public void shwoError();
}
