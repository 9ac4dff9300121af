/*
 * Detail data for a transfer loan, holding its credit assignment, its corporation and a guarantee
 * flag, each reachable through public fields or accessors.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.model.CreditAssign;
import com.garvifen.base.model.DataModel;

public class DMTransferLoanDetailData extends DataModel {

    public CreditAssign creditAssign;

    public DMCorporation corporation;

    public boolean isGuarantee;


    public CreditAssign getCreditAssign() {
        return creditAssign;
    }

    public void setCreditAssign(CreditAssign creditAssign) {
        this.creditAssign = creditAssign;
    }

    public DMCorporation getCorporation() {
        return corporation;
    }

    public void setCorporation(DMCorporation corporation) {
        this.corporation = corporation;
    }

    public boolean isGuarantee() {
        return isGuarantee;
    }

    /**
     * Named setGuarantee to match isGuarantee(), the bean form for a boolean property called
     * guarantee, and it writes the isGuarantee field.
     */
    public void setGuarantee(boolean isGuarantee) {
        this.isGuarantee = isGuarantee;
    }
}
