/*
 * Holds two mutable strings, first and second; the two-argument constructor fills them from a key
 * and a value, while the empty one leaves both null.
 */
package com.garvifen.mobile.center.viewmodel;

public class TextPair {
    private String first;

    private String second;

    public TextPair(String key, String value) {
        first = key;
        second = value;
    }

    public TextPair() {
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
