package com.peldevia.algalon.http;

/**
 * Declares no methods; implementing it adds no behaviour.
 */
public interface RequestMarker {
}
