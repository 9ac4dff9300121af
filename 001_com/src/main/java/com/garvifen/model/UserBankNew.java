/*
 * Serializable response envelope pairing a success flag and a single error string with a
 * UserBankInfoNew payload.
 */
package com.garvifen.model;

import java.io.Serializable;

public class UserBankNew implements Serializable {

    public boolean success;

    public UserBankInfoNew data;
    
    public String error;

}
