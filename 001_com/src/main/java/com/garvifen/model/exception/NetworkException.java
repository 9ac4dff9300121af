/*
 * Declares an empty class with no fields or methods; it extends only Object.
 */
package com.garvifen.model.exception;

public class NetworkException {
}
