package com.garvifen.model;

import java.io.Serializable;

/**
 * Serializable detail of one transferred loan, joining a guarantee flag, the creditor
 * CorporationNew and the CreditAssign record.
 */
public class TransferLoanDetailNew implements Serializable {

    private static final long serialVersionUID = -8294177097039549103L;

    //单笔的详情

    public boolean isGuarantee;

    //债权人
    public CorporationNew corporation;

    //单笔情况
    public CreditAssign creditAssign;
}
