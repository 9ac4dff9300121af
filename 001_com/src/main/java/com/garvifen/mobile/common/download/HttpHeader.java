package com.garvifen.mobile.common.download;

/**
 * HTTP header fields the downloads set; toString() gives the field name as sent, e.g. "Range".
 */
public enum HttpHeader {
    RANGE("Range");

    private final String fieldName;

    HttpHeader(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String toString() {
        return fieldName;
    }
}
