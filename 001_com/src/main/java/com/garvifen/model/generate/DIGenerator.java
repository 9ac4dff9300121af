/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.garvifen.model.generate;

public class DIGenerator {
}
