package com.garvifen.model;

import com.garvifen.model.enums.LoanPurpose;

/**
 * The filter of a list request: page, page size, status, and for loans purpose, product and the
 * last loan id seen.
 */
public class FilterParam {

    public int pageNum = 1;
    public int pageSize = 20;
    public String status;
    public LoanPurpose purpose;
    public String product;
    public String lastLoanId;
}
