package com.peldevia.algalon.model.base;

/**
 * Tag interface with no methods; a type is marked by implementing it.
 */
public interface Marker {
}
