/*
 * View contract for a project list where the first page replaces content and later pages append,
 * each with a more-pages flag, while a FundingXHJ banner has its own result and error callbacks.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.FundingXHJ;

import java.util.List;

public interface IPriojectListFrag extends AppView {

    void showContent(List<FundingProjectExt> projects, boolean hasMore);

    void showMoreContent(List<FundingProjectExt> projects, boolean hasMore);

    void showError();

    void showXHJBanner(List<FundingXHJ> xhjs);

    void showXHJError();
}
