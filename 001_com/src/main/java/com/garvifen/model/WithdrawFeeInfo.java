/*
 * Response envelope with a success flag, a WithdrawFee payload and an array of error strings.
 */
package com.garvifen.model;

public class WithdrawFeeInfo {

    public boolean success;
    public WithdrawFee data;
    public String[] error;

}
