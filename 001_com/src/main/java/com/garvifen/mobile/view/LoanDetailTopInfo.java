package com.garvifen.mobile.view;

import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.model.DurationNew;
import com.garvifen.model.PrivilegeWraper;

/**
 * Data for the loan header (LoanDetailTitleView): title, annual rate and its privilege, duration, bill time,
 * transfer stage, amount, invested percent (0-100) and status.
 */
public class LoanDetailTopInfo extends BaseLoanDetailInfo {
    public String title;
    public double annualRate;
    public DurationNew duration;
    public long billTime;
    public String transferStage;
    public String billType;
    public double amount;
    public double investedPercent;
    public String status;
    private PrivilegeWraper privilege;

    public PrivilegeWraper getPrivilege() {
        return privilege;
    }

    public void setPrivilege(PrivilegeWraper privilege) {
        this.privilege = privilege;
    }
}
