/*
 * Declares how raw values are normalised into display-ready strings or non-null collections. It
 * also supplies shared marker constants, including the placeholder words "null" and "undefined"
 * that implementations can treat as missing text.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Converter {
	
	/**空字符串（""）**/
	public static final String EMPTY_STRING = "";
	
	/**空字符串（--）**/
	public static final String EMPTYR_MONEY = "--";
	
	/**“null”字符串**/
	public static final String NULL_STRING = "null";
	
	/**undefined字符串**/
	public static final String UNDEFINED = "undefined";

	public String convert(String source);

	public CharSequence convert(CharSequence source);
	
	/**
	 * A String argument binds to the String overload and a primitive to its own primitive
	 * overload, because Java picks the most specific match before boxing. This generic form only
	 * receives other reference types.
	 */
	public <E> String convert(E source);

	public String convert(byte source);

	public String convert(short source);

	public String convert(int source);

	public String convert(long source);

	public String convert(float source);

	public String convert(double source);

	/**
	 * The collection overloads let callers iterate a result without their own null check.
	 */
	public <E> List<E> convert(List<E> source);

	public <E> Set<E> convert(Set<E> source);

	public <K, V> Map<K, V> convert(Map<K, V> source);

}
