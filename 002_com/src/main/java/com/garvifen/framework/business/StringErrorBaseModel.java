/*
 * Response shape with an error string, its description, and typed results.
 */
package com.garvifen.framework.business;

import java.util.List;

public class StringErrorBaseModel<T> {
    public String error;
    public String error_description;
    public List<T> results;
}
