package com.garvifen.mobile.crowdfunding.model.enums;

/**
 * The kinds of crowdfunding project that the records list tells apart by their badge.
 */
public enum ProjectCategory {
    FENG_SF,
    FENG_CZ,
    FENG_DJ
}
