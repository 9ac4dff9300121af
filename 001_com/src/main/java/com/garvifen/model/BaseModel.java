package com.garvifen.model;

import java.io.Serializable;

/**
 * Base of the small models that are handed between screens.
 */
public class BaseModel implements Serializable {

    /**
     * A missing text reads as "".
     */
    protected String check(String value) {
        return value == null ? "" : value;
    }
}
