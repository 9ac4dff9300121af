package com.garvifen.model;

/**
 * The reply to the free-withdraw request.
 */
public class FreeWithdrawInfo {

    public boolean success;
    public FreeWithdraw data;
}
