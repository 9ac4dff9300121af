/*
 * Implements the converter by mapping missing or placeholder text to the empty string, primitives
 * to their String.valueOf form, and null collections to fresh empty ones. Non-null inputs that
 * pass the checks are returned as the same instance, not copied. Implementing Serializable lets
 * the converter travel inside serialised objects.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums;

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
    public String convert(String source) {
        // The checks run in order: null or "", then whitespace only, then a case-insensitive match
        // on the untrimmed text. For example, "  " and "NULL" both give "", but " null" is
        // returned as is, and "abc " keeps its spaces.
        return TextUtils.isEmpty(source) || TextUtils.isEmpty(source.trim()) || NULL_STRING.equalsIgnoreCase(source) || UNDEFINED.equalsIgnoreCase(source) ? EMPTY_STRING
                : source;
    }

    @Override
    public CharSequence convert(CharSequence source) {
        // Applies the same rules as the String overload, working on toString() of the sequence. A
        // sequence that passes is returned as the original object, not as a String.
        return TextUtils.isEmpty(source) || TextUtils.isEmpty(source.toString().trim()) || NULL_STRING.equalsIgnoreCase(source.toString()) || UNDEFINED.equalsIgnoreCase(source.toString()) ? EMPTY_STRING
                : source;
    }

    @Override
    public <E> String convert(E source) {
        // A null reference gives "" rather than the text "null" that String.valueOf(Object) would
        // produce.
        return source == null ? EMPTY_STRING : source.toString();
    }

    @Override
    public String convert(byte source) {
        return String.valueOf(source);
    }

    @Override
    public String convert(short source) {
        return String.valueOf(source);
    }

    @Override
    public String convert(int source) {
        return String.valueOf(source);
    }

    @Override
    public String convert(long source) {
        return String.valueOf(source);
    }

    @Override
    public String convert(float source) {
        // String.valueOf keeps the float form, so 1f becomes "1.0", not "1".
        return String.valueOf(source);
    }

    @Override
    public String convert(double source) {
        return String.valueOf(source);
    }

    @Override
    public <E> List<E> convert(List<E> source) {
        // Each null call builds a new list, so callers never share one empty instance. A non-null
        // list is the caller's own object, and changes to it are visible to the caller.
        return source == null ? new LinkedList<E>() : source;
    }

    @Override
    public <E> Set<E> convert(Set<E> source) {
        return source == null ? new HashSet<E>() : source;
    }

    @Override
    public <K, V> Map<K, V> convert(Map<K, V> source) {
        return source == null ? new HashMap<K, V>() : source;
    }

}
