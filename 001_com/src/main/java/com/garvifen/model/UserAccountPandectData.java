/*
 * Response envelope pairing a success flag and a single error string with a UserAccountPandect
 * payload.
 */
package com.garvifen.model;

import java.io.Serializable;

public class UserAccountPandectData implements Serializable {
    public boolean success;
    public UserAccountPandect data;
    public String error;
}
