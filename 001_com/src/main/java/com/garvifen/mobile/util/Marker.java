/*
 * Declares an empty interface; implementing it adds a type but no methods.
 */
package com.garvifen.mobile.util;

public interface Marker {}
