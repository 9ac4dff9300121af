/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvifen.mobile.fund.datamodel;

public class T {
}
