/*
 * View contract for a list of FundingInvestExt records that can be replaced or appended, with
 * callbacks that end a refresh and hand back a reward status and a selected reward id.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.model.FundingInvestExt;

import java.util.List;

public interface IFundingRecordView extends AppView {
     void showRecordList(List<FundingInvestExt> data);
     void appendRecordList(List<FundingInvestExt> data );
     void refreshComplete();
     void setRewardStatus(String lastRewardStatus);
     void setReadID(String lastSelectedRewardId);
}
