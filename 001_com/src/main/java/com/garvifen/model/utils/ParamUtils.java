/*
 * Declares an empty ParamUtils class; it has no fields or methods.
 */
package com.garvifen.model.utils;

public class ParamUtils {
}
