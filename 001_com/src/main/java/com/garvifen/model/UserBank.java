/*
 * Serializable response envelope with a success flag, a UserBankInfo payload and a list of
 * ApiError entries.
 */
package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

public class UserBank implements Serializable {

    public boolean success;

    public UserBankInfo data;

    public List<ApiError> error;

}
