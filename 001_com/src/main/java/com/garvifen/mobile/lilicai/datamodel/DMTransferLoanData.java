package com.garvifen.mobile.lilicai.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * The data of the transfer loan list reply (DMRTransferLoan): one page of transfer loans, as DMoneyLoanData holds the
 * loans of the loan list.
 */
public class DMTransferLoanData extends DataModel {

    private List<DMTransferLoanListItem> list;

    public List<DMTransferLoanListItem> getList() {
        return list;
    }

    public void setList(List<DMTransferLoanListItem> list) {
        this.list = list;
    }
}
