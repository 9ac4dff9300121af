/*
 * Contract for null-tolerant conversion of text, primitives, arbitrary objects and collections
 * into display-ready values. The constants are the placeholder texts that DefaultConverter's
 * string overloads treat as empty.
 */
package com.garvifen.base.common;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Converter {

    static final String UNDEFINED = "undefined";

    static final String NULL_STRING = "null";

    static final String EMPTY_STRING = "";

    static final String EMPTYR_MONEY = "--";

    String convert(String string);

    CharSequence convert(CharSequence charSequence);

    <E> String convert(E type);

    String convert(byte p0);

    String convert(short p0);

    String convert(int p0);

    String convert(long p0);

    String convert(float p0);

    String convert(double p0);

    <E> List<E> convert(List<E> list);

    <E> Set<E> convert(Set<E> set);

    <K, V> Map<K, V> convert(Map<K, V> map);
}
