package com.garvifen.model.enums;

/**
 * Enums implementing this expose a string key through getKey.
 */
public interface BaseEnum {
    String getKey();
}
