/*
 * View contract that receives one FundingProjectDetail to render as a project description.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;

public interface IProjectDescription extends AppView {
    public void showContent(FundingProjectDetail projects);
}
