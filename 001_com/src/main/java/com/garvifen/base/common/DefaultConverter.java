/*
 * Null-tolerant implementation of Converter. Text that is null, blank, or "null" or "undefined" in
 * any letter case becomes the empty string, and a null object becomes empty text. A null
 * collection becomes a new empty mutable one, and primitives are formatted with String.valueOf.
 * Any input that passes these checks is returned as the same instance, not a copy.
 */
package com.garvifen.base.common;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultConverter implements Converter, Serializable {

    @Override
    public String convert(String string) {
        // Example: "  " fails the trim check and "NULL" matches ignoring case, so both give "". "
        // null " with spaces is kept, because the keyword checks use the untrimmed text.
        if (TextUtils.isEmpty(string)
                || TextUtils.isEmpty(string.trim())
                || NULL_STRING.equalsIgnoreCase(string)
                || UNDEFINED.equalsIgnoreCase(string)) {
            return EMPTY_STRING;
        }
        return string;

    }

    @Override
    public CharSequence convert(CharSequence charSequence) {
        // Same rules as the String overload, applied to toString(). A passing value comes back as
        // the original CharSequence object, so any styling it carries survives.
        if (TextUtils.isEmpty(charSequence)
                || TextUtils.isEmpty(charSequence.toString().trim())
                || NULL_STRING.equalsIgnoreCase(charSequence.toString())
                || UNDEFINED.equalsIgnoreCase(charSequence.toString())) {
            return EMPTY_STRING;
        }
        return charSequence;
    }

    @Override
    public <E> String convert(E type) {
        if (null == type) {
            return EMPTY_STRING;
        }
        return type.toString();
    }

    @Override
    public String convert(byte b) {
        return String.valueOf(b);
    }

    @Override
    public String convert(short s) {
        return String.valueOf(s);
    }

    @Override
    public String convert(int i) {
        return String.valueOf(i);
    }

    @Override
    public String convert(long l) {
        return String.valueOf(l);
    }

    @Override
    public String convert(float f) {
        return String.valueOf(f);
    }

    @Override
    public String convert(double d) {
        return String.valueOf(d);
    }

    @Override
    public <E> List<E> convert(List<E> list) {
        // A fresh empty collection on null lets callers iterate or add without their own null
        // check; the Set and Map overloads do the same.
        if (null == list) {
            return new LinkedList<>();
        }
        return list;
    }

    @Override
    public <E> Set<E> convert(Set<E> set) {
        if (null == set) {
            return new HashSet<>();
        }
        return set;
    }

    @Override
    public <K, V> Map<K, V> convert(Map<K, V> map) {
        if (map == null) {
            return new HashMap<>();
        }
        return map;
    }
}
