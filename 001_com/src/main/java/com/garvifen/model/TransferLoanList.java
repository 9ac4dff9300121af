package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page of transfer loans held in a single resultList field.
 */
public class TransferLoanList implements Serializable {

    private static final long serialVersionUID = -4134820961161126484L;

    public List<TransferLoan> resultList;
}
