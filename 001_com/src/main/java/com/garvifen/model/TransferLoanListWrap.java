/*
 * Wraps a TransferLoanList under a data field to match the response shape.
 */
package com.garvifen.model;

/**
 * 包装债务转让列表
 */

public class TransferLoanListWrap {

    public TransferLoanList data;
}
