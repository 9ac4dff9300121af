/*
 * Declares an empty class with no fields or methods.
 */
package com.garvifen.event;

public class EventMarker {
}
