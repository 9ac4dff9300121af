package com.garvifen.model;

import java.io.Serializable;

/**
 * One privilege of a loan in the loan list (e.g. extra interest): its type, name and value text.
 */
public class PrivilegeItem implements Serializable {

    private String type;

    private String name;

    private String value;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
