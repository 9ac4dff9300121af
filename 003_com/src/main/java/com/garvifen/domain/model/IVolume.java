/*
 * Contract for types that report a volume as a long.
 */
package com.garvifen.domain.model;

public interface IVolume {
    long getVolume();
}
