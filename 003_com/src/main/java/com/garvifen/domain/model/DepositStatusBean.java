/*
 * Holds one boolean status with a getter and setter; the field is package-private.
 */
package com.garvifen.domain.model;

/**
 * 判断是否能入金
 */
public class DepositStatusBean {

    boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
