/*
 * Response envelope for a transfer loan detail; its error is a plain String.
 */
package com.garvifen.model;

/**
 * result
 */
public class TransferLoandetailData{


    public boolean success;

    public TransferLoanDetailNew data;

    public String error;
}
