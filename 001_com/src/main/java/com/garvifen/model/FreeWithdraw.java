package com.garvifen.model;

/**
 * The amount the user may still withdraw free of charge.
 */
public class FreeWithdraw {

    public String freeAmount;
}
