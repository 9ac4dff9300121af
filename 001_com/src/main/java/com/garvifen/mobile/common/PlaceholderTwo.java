/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.garvifen.mobile.common;

public class PlaceholderTwo {
}
