package com.garvifen.model.enums;

/**
 * Whether a page load is the first one or loads more.
 */
public enum LoadType {
    INIT_LOAD,
    MORE_LOAD
}
