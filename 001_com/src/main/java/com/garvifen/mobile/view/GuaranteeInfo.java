package com.garvifen.mobile.view;

import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.model.CorporationNew;
import com.garvifen.model.CorporationNewInfo;

/**
 * Data for the guarantee part of a loan detail (LoanGuaranteeView): the guaranteeing organization, in either of its
 * two shapes, the detail's title, the guarantee type shown and the loan type it is logged with.
 */
public class GuaranteeInfo extends BaseLoanDetailInfo {
    public String title;
    public String status;
    public String guaranteeType;
    public String loanType;
    public CorporationNew corporation;
    public CorporationNewInfo corporationInfo;
}
