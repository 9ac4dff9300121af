/*
 * Declares MyMallUtil, a class with no fields or methods.
 */
package com.garvifen.mobile.mall.util;

public class MyMallUtil {
}
