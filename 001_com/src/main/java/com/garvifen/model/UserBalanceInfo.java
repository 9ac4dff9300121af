/*
 * Response envelope with a success flag, a UserBalance payload and an array of error strings.
 */
package com.garvifen.model;

public class UserBalanceInfo {

    public boolean success;
    public UserBalance data;
    public String[] error;

}
