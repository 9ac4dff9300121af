package com.garvifen.model;

/**
 * The reply to a loan's investment record request.
 */
public class InvestRecoeds {

    public boolean success;
    public InvestRecordList data;
}
