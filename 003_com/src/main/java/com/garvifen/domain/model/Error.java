package com.garvifen.domain.model;

import com.c.a.a.c_2;

/**
 * Shadows java.lang.Error inside this package; code defaults to 0.
 */
public class Error {
    public String type;
    @c_2(a = "message")
    public String msg;
    public int code;
}
