/*
 * Marker interface that declares no methods.
 */
package com.garvifen.tracker;

public interface Traceable {
}
